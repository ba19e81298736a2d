/*
 * Host contract that lets fragments swap the shown fragment, toggle a progress indicator and
 * change the title.
 */
package com.selnefen.kas_manorama.interfacess;

import androidx.fragment.app.Fragment;

public interface OnFragmentInteractionListener {
    void replaceFragment(Fragment baseFragment);

    void showProgress();

    void dismissProgress();

    void onChangeTitle(String title);
}
