/*
 * Shows a titled dialog with a zoomable image, given as a drawable resource id, and an OK button
 * that dismisses it. newInstance puts the title and the image id into the fragment arguments.
 * onCreateDialog reads them back, so the values survive when the fragment is recreated.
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
import com.selnefen.kas_manorama.custom_views.TouchImageView;

public class ImageExplanationFragmentDialog extends DialogFragment implements View.OnClickListener {

    private static final String TITLE      = "title";
    private static final String EXPLANATION = "explanation";

    private String title;
    private int    image;

    public static ImageExplanationFragmentDialog newInstance(String title, int image) {
        ImageExplanationFragmentDialog dialogFragment = new ImageExplanationFragmentDialog();
        // The style is set here, before the dialog is shown, so the dialog has no title bar of its
        // own.
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putInt(EXPLANATION, image);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        title = getArguments().getString(TITLE);
        // The value is a drawable resource id. Bundle.getInt returns 0 when the key is absent.
        image = getArguments().getInt(EXPLANATION);
        LayoutInflater             inflater      = getActivity().getLayoutInflater();
        // The inflated view has no parent because AlertDialog.Builder.setView supplies the
        // container.
        View view          = inflater.inflate(R.layout.dialog_fragment_image_explanation, null);
        TouchImageView             ivExplanation = view.findViewById(R.id.ivExplanation);
        TextView             tvTitle       = view.findViewById(R.id.tvTitle);
        ivExplanation.setImageResource(image);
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
