/*
 * Shows a two-button confirmation dialog and reports the choice to the activity it is attached to.
 * The title, message and button labels come from the arguments bundle that newInstance sets.
 * onCreate casts the host to OnConfirmAlertDialogClickListner, and onCreateDialog fills the custom
 * layout and routes both buttons to onClick. onClick forwards the answer with the CONFIRM_ALERT
 * tag, then dismisses the dialog.
 */
package com.selnefen.kas_manorama.alert_fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.interfacess.OnConfirmAlertDialogClickListner;

/**
 * A yes/no alert like UpgradeFragmentDialog, answering the host activity instead of a target
 * fragment.
 */
public class AlertConfirmFragmentDialog extends DialogFragment implements View.OnClickListener {

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String BUTTON_YES = "button_yes";
    private static final String BUTTON_NO = "button_no";
    /**
     * Every answer carries this tag, and it is the only tag this class sends.
     */
    private static final String CONFIRM_ALERT = "confirmAlert";
    private OnConfirmAlertDialogClickListner alertClickListener;

    public static AlertConfirmFragmentDialog newInstance(String title, String message, String buttonYes, String buttonNo) {
        AlertConfirmFragmentDialog frag = new AlertConfirmFragmentDialog();
        // STYLE_NO_TITLE removes the framework title bar, because the title appears in tvTitle of
        // the custom layout instead.
        frag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // The texts go into the arguments rather than fields because arguments survive the
        // fragment being recreated, which is why onCreateDialog reads them back from the bundle.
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
        try {
            // A host that does not implement the listener fails here with a clear message, at
            // creation rather than on the first click.
            this.alertClickListener = (OnConfirmAlertDialogClickListner) getContext();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling activity must implement OnConfirmAlertDialogClickListner");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with a null parent because the AlertDialog becomes its container
        // through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_confirm_alert, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getArguments().getString(TITLE));
        ((TextView) view.findViewById(R.id.tvExplanation)).setText(getArguments().getString(MESSAGE));
        TextView btYes = view.findViewById(R.id.btYes);
        btYes.setText(getArguments().getString(BUTTON_YES));
        TextView btNo = view.findViewById(R.id.btNo);
        btNo.setText(getArguments().getString(BUTTON_NO));
        btYes.setOnClickListener(this);
        btNo.setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        // Only btYes and btNo have this listener, so any click that is not btYes counts as a
        // negative answer.
        if (v.getId() == R.id.btYes) {
            alertClickListener.onPositiveButtonClick(CONFIRM_ALERT);
        } else {
            alertClickListener.onNegativeButtonClick(CONFIRM_ALERT);
        }
        // The dialog is dismissed after the listener is notified, so the listener runs while the
        // dialog is still attached.
        dismiss();
    }
}
