/*
 * Shows a dialog with a title, one explanation message and up to two buttons, with the texts
 * passed through newInstance in the argument Bundle. Its listener is the target fragment set by
 * the caller, not the activity. Both buttons report the fixed tag "upgradeNow", and the dialog
 * then closes. buttonYes must be non-null because it is compared with equals; an empty string
 * hides the yes button.
 */
package com.selnefen.kas_manorama.alert_fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.interfacess.OnConfirmAlertDialogClickListner;

public class UpgradeFragmentDialog extends DialogFragment implements View.OnClickListener {

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String BUTTON_YES = "button_yes";
    private static final String BUTTON_NO = "button_no";
    /**
     * Taken from getTargetFragment in onCreate, so the caller must set a target fragment before
     * the dialog is shown.
     */
    private OnConfirmAlertDialogClickListner alertClickListener;
    private String title;
    private String message;
    private String buttonYes;
    private String buttonNo;

    public static UpgradeFragmentDialog newInstance(String title, String message, String buttonYes, String buttonNo) {

        UpgradeFragmentDialog frag = new UpgradeFragmentDialog();

        // With no frame title, the layout's tvTitle is the only title shown.
        frag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(BUTTON_YES, buttonYes);
        args.putString(BUTTON_NO, buttonNo);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Sanity check that the target fragment implemented the callback interface
        try {
            // Casting a null target does not throw, so a missing target gives a null listener
            // rather than this exception. Only a target of the wrong type reaches the catch.
            this.alertClickListener = (OnConfirmAlertDialogClickListner) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement OnConfirmAlertDialogClickListner interface");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The values are read from the Bundle on every build, so a re-created dialog keeps its
        // texts.
        title = getArguments().getString(TITLE);
        message = getArguments().getString(MESSAGE);
        buttonNo = getArguments().getString(BUTTON_NO);
        buttonYes = getArguments().getString(BUTTON_YES);

        //Use the builder class to construct the alert dialog
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_confirm_alert, null);
        TextView tvExplanation = view.findViewById(R.id.tvExplanation);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvExplanation.setText(message);
        tvTitle.setText(title);

        TextView btYes = view.findViewById(R.id.btYes);
        btYes.setText(buttonYes);
        TextView btNo = view.findViewById(R.id.btNo);
        btNo.setText(buttonNo);

        btNo.setOnClickListener(this);
        btYes.setOnClickListener(this);

        // Only the yes button can be hidden. The no button stays visible even with an empty label.
        if (buttonYes.equals("")) {
            btYes.setVisibility(View.GONE);
        }
        // The buttons belong to the custom view, so onClick has to dismiss the dialog itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        // Both branches send the same tag, and the listener tells the choice apart only by which
        // callback method is invoked.
        if (v.getId() == R.id.btNo) {
            Log.e("ins2", "ins2");
            alertClickListener.onNegativeButtonClick("upgradeNow");
            dismiss();
        }
        if (v.getId() == R.id.btYes) {
            Log.e("ins1", "ins1");
            alertClickListener.onPositiveButtonClick("upgradeNow");
            dismiss();
        }
    }
}
