/*
 * Shows a loading layout in a dialog with a transparent window background. The user can dismiss it
 * with back or by touching outside. onCreateDialog builds the plain themed Dialog, and the view
 * returned by onCreateView becomes its content.
 */
package com.selnefen.kas_manorama.ui.dialog_fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selnefen.kas_manorama.R;

public class ProgressDialogFragment extends DialogFragment {

    private int message;

    public static ProgressDialogFragment newInstance() {

        ProgressDialogFragment fragment = new ProgressDialogFragment();

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        // The transparent window background leaves only the loading layout visible, with no dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both back and an outside touch cancel the dialog, so the loading state can be closed by
        // the user.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
