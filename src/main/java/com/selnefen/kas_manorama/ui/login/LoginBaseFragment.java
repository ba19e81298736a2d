package com.selnefen.kas_manorama.ui.login;

import androidx.fragment.app.Fragment;

import com.selnefen.kas_manorama.BaseActivity;
import com.selnefen.kas_manorama.interfacess.ICommonCallback;
import com.selnefen.kas_manorama.utils.CommonUtils;

/**
 * Base of the fragments LoginActivity holds: their controllers' progress goes to the activity's
 * loading dialog, and a failed answer to a toast.
 */
public abstract class LoginBaseFragment extends Fragment implements ICommonCallback {

    @Override
    public void showProgress() {
        ((BaseActivity) getActivity()).showProgress();
    }

    @Override
    public void dismissProgress() {
        ((BaseActivity) getActivity()).dismissProgress();
    }

    @Override
    public void onFailedResponse(String error) {
        CommonUtils.showToast(getActivity(), error);
    }
}
