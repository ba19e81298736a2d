/*
 * Callback that delivers a page number as an int.
 */
package com.selnefen.kas_manorama.interfacess;

public interface OnPageSearchListener {
    void onGetPageNumber(int pageNumber);

}
