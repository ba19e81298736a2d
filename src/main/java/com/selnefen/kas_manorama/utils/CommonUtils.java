/*
 * Static helpers the screens share: toasts, a blocking alert, one-line launchers for the app's
 * dialog fragments, a network check and the device's Android id. Each fragment helper builds its
 * dialog with newInstance and shows it through the activity's support fragment manager under a
 * fixed tag. Callers therefore need a FragmentActivity that can still commit fragment
 * transactions.
 */
package com.selnefen.kas_manorama.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selnefen.kas_manorama.alert_fragment.AlertConfirmFragmentDialog;
import com.selnefen.kas_manorama.alert_fragment.ExitAlertFragmentDialog;
import com.selnefen.kas_manorama.alert_fragment.UpgradeFragmentDialog;
import com.selnefen.kas_manorama.ui.dialog_fragments.ImageExplanationFragmentDialog;
import com.selnefen.kas_manorama.ui.dialog_fragments.MathmlExplanationFragmentDialog;
import com.selnefen.kas_manorama.ui.dialog_fragments.TextExplanationFragmentDialog;

public class CommonUtils {

    public static void showToast(Context context, String msg) {
        // Any exception from building or showing the toast, such as a call from a thread without a
        // Looper, is printed and swallowed, so callers never see a failure.
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // setCancelable(false) means the back key and outside taps do not close the dialog; only
        // OK does.
        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        // The same title is shown for every message passed in.
        alert.setTitle("Payment Alert");
        alert.show();
    }

    public static void showConfirmAlertFragmentDialog(FragmentActivity mActivity, String title, String message, String postivieLabel, String negativeLabel) {
        AlertConfirmFragmentDialog dialog = AlertConfirmFragmentDialog.newInstance(title, message, postivieLabel, negativeLabel);
        // Nothing checks for a dialog already showing under this tag, so two calls show two
        // instances; the same holds for each helper below.
        dialog.show(mActivity.getSupportFragmentManager(), "confirm_alert_dialog");
    }

    public static void showTextExplanationFragmentDialog(FragmentActivity mActivity, String title, String text) {
        TextExplanationFragmentDialog dialog = TextExplanationFragmentDialog.newInstance(title, text);
        dialog.show(mActivity.getSupportFragmentManager(), "text_explanation_dialog");
    }

    public static void showImageExplanationFragmentDialog(FragmentActivity mActivity, String title, int drawableId) {
        ImageExplanationFragmentDialog dialog = ImageExplanationFragmentDialog.newInstance(title, drawableId);
        dialog.show(mActivity.getSupportFragmentManager(), "image_explanation_dialog");
    }

    public static void showMathmlExplanationFragmentDialog(FragmentActivity mActivity, String title, String text) {
        MathmlExplanationFragmentDialog dialog = MathmlExplanationFragmentDialog.newInstance(title, text);
        dialog.show(mActivity.getSupportFragmentManager(), "math_explanation_dialog");
    }

    public static void showExitAlertFragmentDialog(FragmentActivity mActivity, String title, String message1, String message2, String message3, String message4, String buttonYes, String buttonNo) {
        ExitAlertFragmentDialog dialog = ExitAlertFragmentDialog.newInstance(title, message1, message2, message3, message4, buttonYes, buttonNo);
        dialog.show(mActivity.getSupportFragmentManager(), "edit_exit_alert_dialog");
    }

    public static void showUpgradeAlertFragmentDialog(FragmentActivity mActivity, Fragment mFragment, String title, String message, String postivieLabel, String negativeLabel) {
        UpgradeFragmentDialog dialog = UpgradeFragmentDialog.newInstance(title, message, postivieLabel, negativeLabel);
        // Setting the target lets the dialog reach mFragment through getTargetFragment, marked
        // with request code 1002, which the receiving fragment has to match.
        dialog.setTargetFragment(mFragment, 1002);
        dialog.show(mActivity.getSupportFragmentManager(), "upgrade_alert_dialog");
    }

    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This returns true whenever any active network exists, without consulting isConnected().
        // It returns false only when the system reports no active network, for example with every
        // radio off.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * The Android id of this device, which the server ties an account to.
     */
    public static String getDeviceId(Context ctx) {
        // Any Context works here, since only its content resolver is used.
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


}
