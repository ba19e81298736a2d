/*
 * Shows a confirmation dialog with a title, up to four message lines and up to two buttons, all
 * passed as strings to newInstance and kept in the fragment's argument Bundle so they survive
 * re-creation. onCreate takes the hosting context as the click listener. onCreateDialog reads the
 * arguments back, fills and colors an inflated layout, and hides the empty parts. onClick reports
 * which button was tapped, with a tag string, and dismisses the dialog. Button texts and messages
 * two to four must be non-null, since each is compared with equals; pass an empty string to hide
 * one.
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

public class ExitAlertFragmentDialog extends DialogFragment implements View.OnClickListener {

    private static final String TITLE = "title";
    private static final String MESSAGE1 = "message1";
    private static final String MESSAGE2 = "message2";
    private static final String MESSAGE3 = "message3";
    private static final String MESSAGE4 = "message4";
    private static final String BUTTON_YES = "button_yes";
    private static final String BUTTON_NO = "button_no";
    /**
     * Tag sent with a positive click. It stays "exitalert" unless the no button is hidden, when
     * onCreateDialog switches it to "exit", so the listener can tell the single-button form from
     * the two-button form.
     */
    private String exitAlert = "exitalert";
    /**
     * Set in onCreate from the host context and used only by onClick.
     */
    private OnConfirmAlertDialogClickListner alertClickListener;
    private String title;
    private String message1;
    private String message2;
    private String message3;
    private String message4;
    private String buttonYes;
    private String buttonNo;

    /*Exit with 4 msg */
    public static ExitAlertFragmentDialog newInstance(String title, String message1, String message2, String message3, String message4, String buttonYes, String buttonNo) {


        ExitAlertFragmentDialog frag = new ExitAlertFragmentDialog();
        // With no frame title, the only visible title is the layout's own tvTitle.
        frag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE1, message1);
        args.putString(MESSAGE2, message2);
        args.putString(MESSAGE3, message3);
        args.putString(MESSAGE4, message4);
        args.putString(BUTTON_YES, buttonYes);
        args.putString(BUTTON_NO, buttonNo);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Sanity check that the parent activity implemented the callback interface
        try {
            // getContext() is the hosting activity. A failed cast is rethrown with a clearer
            // message, so a host that does not implement the interface fails as soon as the dialog
            // is created.
            this.alertClickListener = (OnConfirmAlertDialogClickListner) getContext();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling activity must implement OnConfirmAlertDialogClickListner interface");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The values are read back from the Bundle each time the dialog is built, so a dialog
        // rebuilt after a configuration change shows the same texts.
        title = getArguments().getString(TITLE);
        message1 = getArguments().getString(MESSAGE1);
        message2 = getArguments().getString(MESSAGE2);
        message3 = getArguments().getString(MESSAGE3);
        message4 = getArguments().getString(MESSAGE4);
        buttonNo = getArguments().getString(BUTTON_NO);
        buttonYes = getArguments().getString(BUTTON_YES);

        //Use the builder class to construct the alert dialog
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_confirm_exit, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvMessage1 = view.findViewById(R.id.tvMessage1);
        TextView tvMessage2 = view.findViewById(R.id.tvMessage2);
        TextView tvMessage3 = view.findViewById(R.id.tvMessage3);
        TextView tvMessage4 = view.findViewById(R.id.tvMessage4);
        tvTitle.setText(title);
        tvMessage1.setText(message1);
        tvMessage2.setText(message2);
        tvMessage3.setText(message3);
        tvMessage4.setText(message4);

        TextView btYes = view.findViewById(R.id.btYes);
        btYes.setText(buttonYes);
        TextView btNo = view.findViewById(R.id.btNo);
        btNo.setText(buttonNo);

        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        btNo.setOnClickListener(this);
        btYes.setOnClickListener(this);

        if (buttonYes.equals("")) {
            btYes.setVisibility(View.GONE);
        }

        // An empty no text selects the single-button form: messages one to three are colored red,
        // green, red, message two loses its background, and a yes tap sends "exit". Otherwise
        // message one loses its background and messages one to four alternate green, red, green,
        // red.
        if (buttonNo.equals("")) {
            btNo.setVisibility(View.GONE);
            tvMessage2.setBackground(null);
            tvMessage1.setTextColor(getResources().getColor(R.color.red));
            tvMessage2.setTextColor(getResources().getColor(R.color.green));
            tvMessage3.setTextColor(getResources().getColor(R.color.red));
            exitAlert = "exit";
        } else {
            tvMessage1.setBackground(null);
            tvMessage1.setTextColor(getResources().getColor(R.color.green));
            tvMessage2.setTextColor(getResources().getColor(R.color.red));
            tvMessage3.setTextColor(getResources().getColor(R.color.green));
            tvMessage4.setTextColor(getResources().getColor(R.color.red));
        }

        // Message one is always shown. Messages two to four are hidden when empty, so three of the
        // four can be left blank.
        if (message2.equals("")) {
            tvMessage2.setVisibility(View.GONE);
        }

        if (message3.equals("")) {
            tvMessage3.setVisibility(View.GONE);
        }

        if (message4.equals("")) {
            tvMessage4.setVisibility(View.GONE);
        }
        // The buttons come from the custom layout, not from the builder, so nothing closes the
        // dialog on a tap unless onClick calls dismiss.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btNo) {
            // The negative tag is always "exitalert", whatever exitAlert holds.
            alertClickListener.onNegativeButtonClick("exitalert");
            this.dismiss();
        }
        if (view.getId() == R.id.btYes) {
            alertClickListener.onPositiveButtonClick(exitAlert);
            this.dismiss();
        }
    }
}
