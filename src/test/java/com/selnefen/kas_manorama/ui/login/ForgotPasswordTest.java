/*
 * Tests the forgot-password form reached from LoginActivity, against accounts on StandInServer. A
 * known email returns the user to LoginFragment with a toast naming the address, while an unknown
 * one keeps ForgotPasswordFragment with a refusal toast. The second test points the app's HTTP
 * client at a path that fails, to check the error toast and that the progress dialog is dismissed.
 */
package com.selnefen.kas_manorama.ui.login;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.selnefen.kas_manorama.App;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.StandInServer;
import com.selnefen.kas_manorama.ui.login.forgotpassword.ForgotPasswordFragment;
import com.selnefen.kas_manorama.ui.login.login.LoginFragment;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Idles after tapping the link so ForgotPasswordFragment is shown before its fields are used.
     */
    private LoginActivity openForgotPassword() {
        LoginActivity activity = screens.start(LoginActivity.class);
        activity.findViewById(R.id.tv_forgotpassword).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aKnownEmailGetsTheResetAndAnUnknownOneIsRefused() throws Exception {
        StandInServer.register("9000000201", "meera@example.com", "secret1", "device-f");
        LoginActivity activity = openForgotPassword();

        EditText email = activity.findViewById(R.id.ed_email);
        email.setText("nobody@example.com");
        activity.findViewById(R.id.bt_submit).performClick();
        StandInServer.await(() -> "Email is not registered".equals(ShadowToast.getTextOfLatestToast()));
        // A refused email leaves the form in the container, so the same field is reused for the
        // second try.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ForgotPasswordFragment);

        email.setText("meera@example.com");
        activity.findViewById(R.id.bt_submit).performClick();
        StandInServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("meera@example.com"));
    }

    @Test
    public void aFailedHttpAnswerEndsTheProgressWithServerError() throws Exception {
        // the app's client is built anew against a path that the stand-in answers with 404
        Field client = App.class.getDeclaredField("retrofit");
        // retrofit is a static field of App, so it is read and written with a null instance.
        client.setAccessible(true);
        String url = StandInServer.get().baseUrl();
        System.setProperty("kas.server.url", url + "missing/");
        client.set(null, null);
        try {
            LoginActivity activity = openForgotPassword();
            ((EditText) activity.findViewById(R.id.ed_email)).setText("meera@example.com");
            activity.findViewById(R.id.bt_submit).performClick();
            StandInServer.await(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
            // No fragment tagged progress_dialog remains, so the failure path closed the progress
            // display.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("progress_dialog"));
        } finally {
            // Restoring the property and clearing the field again keeps the failing URL from
            // reaching later tests.
            System.setProperty("kas.server.url", url);
            client.set(null, null);
        }
    }
}
