/*
 * Shows a titled dialog with an explanation rendered from HTML, or a placeholder when there is
 * none, and an OK button that dismisses it. newInstance stores the title and the explanation as
 * fragment arguments. onCreateDialog reads them back, so the content survives when the fragment is
 * recreated.
 */
package com.selnefen.kas_manorama.ui.dialog_fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selnefen.kas_manorama.R;

public class TextExplanationFragmentDialog extends DialogFragment implements View.OnClickListener {

    private static final String TITLE      = "title";
    private static final String EXPLANATION = "explanation";

    private String title;
    private String explanation;

    public static TextExplanationFragmentDialog newInstance(String title, String explanation) {
        TextExplanationFragmentDialog dialogFragment = new TextExplanationFragmentDialog();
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
         // Either value may be null if the caller passed null. TextUtils.isEmpty below treats null
         // like an empty string.
         explanation = getArguments().getString(EXPLANATION);
        LayoutInflater             inflater      = getActivity().getLayoutInflater();
        View view          = inflater.inflate(R.layout.dialog_fragment_text_explanation, null);
        TextView             tvExplanation = view.findViewById(R.id.tvExplanation);
        TextView             tvTitle       = view.findViewById(R.id.tvTitle);
        // A null or empty explanation shows the fixed placeholder instead of HTML.
        if (TextUtils.isEmpty(explanation)) {
            tvExplanation.setText("No Explanation Added");
        } else {
            // From API 24 the two-argument fromHtml is available. Compact mode separates block
            // elements with single line breaks. Older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvExplanation.setText(Html.fromHtml(explanation, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvExplanation.setText(Html.fromHtml(explanation));
            }
        }
        // The title is set as plain text, without HTML parsing.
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
