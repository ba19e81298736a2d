/*
 * Tests LoginFragment in LoginActivity against an account that setUp registers on StandInServer
 * before each test. logIn fills phone and password and taps login without waiting, and tests then
 * await a finished screen or a toast. A success must store the user in GlobalPreferManager, mark
 * the account logged in on the server and open MainTabActivity; each refusal must leave the screen
 * open.
 */
package com.selnefen.kas_manorama.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.StandInServer;
import com.selnefen.kas_manorama.ui.main_tab.MainTabActivity;
import com.selnefen.kas_manorama.utils.GlobalPreferManager;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Rule
    public final Screens screens = new Screens();

    private LoginActivity activity;

    @Before
    public void setUp() {
        StandInServer.register("9000000001", "asha@example.com", "secret1", "device-1");
        activity = screens.start(LoginActivity.class);
    }

    private void logIn(String phone, String password) {
        ((EditText) activity.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.ed_password)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void logInKeepsTheUserAndOpensHome() throws Exception {
        // The device id matches the one the account was registered with.
        StandInServer.setDeviceId("device-1");
        logIn("9000000001", "secret1");
        StandInServer.await(() -> activity.isFinishing());

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(GlobalPreferManager.getBoolean(GlobalPreferManager.Keys.IS_LOGIN, false));
        assertEquals("9000000001", GlobalPreferManager.getString(GlobalPreferManager.Keys.PHONE, ""));
        assertEquals("asha@example.com", GlobalPreferManager.getString(GlobalPreferManager.Keys.EMAIL, ""));
        // The server records the login as the string 1 on the account.
        assertEquals("1", StandInServer.get().account("9000000001").get("logged_in"));

        // the launcher now goes straight home
        LoginActivity next = screens.start(LoginActivity.class);
        // With IS_LOGIN stored, a fresh LoginActivity finishes at once and forwards to
        // MainTabActivity.
        assertTrue(next.isFinishing());
        assertEquals(MainTabActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordOrAnotherDeviceIsRefused() throws Exception {
        StandInServer.setDeviceId("device-1");
        logIn("9000000001", "wrong");
        StandInServer.await(() -> "Invalid phone number or password".equals(ShadowToast.getTextOfLatestToast()));

        // The right password from a different device id is refused too, with its own message.
        StandInServer.setDeviceId("device-2");
        logIn("9000000001", "secret1");
        StandInServer.await(() -> "This account is in use on another device".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // Neither refusal started a screen or set IS_LOGIN.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(GlobalPreferManager.getBoolean(GlobalPreferManager.Keys.IS_LOGIN, false));
    }

    @Test
    public void emptyFieldsSendNothing() {
        logIn("", "secret1");
        // An empty phone and then an empty password each get Field is mandatory as the field's
        // error.
        assertEquals("Field is mandatory", ((EditText) activity.findViewById(R.id.ed_phone)).getError());
        logIn("9000000001", "");
        assertEquals("Field is mandatory", ((EditText) activity.findViewById(R.id.ed_password)).getError());
        // No progress_dialog fragment means neither tap reached the request.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("progress_dialog"));
    }

    @Test
    public void aFailedHttpAnswerShowsServerError() throws Exception {
        // without a device id the request lacks a field and the server answers 400
        StandInServer.setDeviceId(null);
        logIn("9000000001", "secret1");
        StandInServer.await(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // The 400 answer yields the generic Server Error toast and the screen stays open.
        assertFalse(activity.isFinishing());
    }
}
