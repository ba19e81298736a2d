/*
 * Fragment host listener that also receives a night mode value as an int.
 */
package com.selnefen.kas_manorama.interfacess;

public interface INightMode  extends OnFragmentInteractionListener {
    void nightMode(int mode);
}
