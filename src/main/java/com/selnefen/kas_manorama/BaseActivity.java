package com.selnefen.kas_manorama;

import androidx.appcompat.app.AppCompatActivity;

import com.selnefen.kas_manorama.ui.dialog_fragments.ProgressDialogFragment;

/**
 * Base of the app's screens: shows and dismisses the shared loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialogFragment progressDialog;

    public void showProgress() {
        dismissProgress();
        progressDialog = ProgressDialogFragment.newInstance();
        progressDialog.show(getSupportFragmentManager(), "progress_dialog");
    }

    /**
     * Safe to call when no dialog is showing.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }
}
