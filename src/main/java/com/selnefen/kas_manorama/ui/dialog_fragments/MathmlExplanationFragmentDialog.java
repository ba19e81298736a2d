/*
 * Shows a titled dialog that renders an explanation string in a MathView, with an OK button that
 * dismisses it. newInstance stores the title and the explanation as fragment arguments.
 * onCreateDialog reads them back, so the content survives when the fragment is recreated.
 */
package com.selnefen.kas_manorama.ui.dialog_fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selnefen.kas_manorama.R;

import io.github.kexanie.library.MathView;

public class MathmlExplanationFragmentDialog extends DialogFragment implements View.OnClickListener {

    private static final String TITLE      = "title";
    private static final String EXPLANATION = "explanation";

    private String title;
    private String explanation;

    public static MathmlExplanationFragmentDialog newInstance(String title, String explanation) {
        MathmlExplanationFragmentDialog dialogFragment = new MathmlExplanationFragmentDialog();
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE,0);
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(EXPLANATION, explanation);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

         title = getArguments().getString(TITLE);
         // Arguments are read on each dialog creation rather than kept from newInstance, because
         // the fragment may be rebuilt by the system.
         explanation = getArguments().getString(EXPLANATION);
        LayoutInflater             inflater      = getActivity().getLayoutInflater();
        View view          = inflater.inflate(R.layout.dialog_fragment_math_explanation, null);
        MathView             mvExplanation = view.findViewById(R.id.mvExplanation);
        TextView             tvTitle       = view.findViewById(R.id.tvTitle);
        // The explanation goes to MathView unchanged. Nothing checks it here, so a null or empty
        // value reaches the view as it is.
        mvExplanation.setText(explanation);
        tvTitle.setText(title);
        view.findViewById(R.id.btOk).setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
