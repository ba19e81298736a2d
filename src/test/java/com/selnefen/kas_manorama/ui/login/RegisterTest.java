/*
 * Walks the registration flow of LoginActivity: RegisterFragment validates five fields,
 * VerificationFragment takes the phone number and a one-time code, and a correct code registers
 * the account on StandInServer and returns to LoginFragment. setUp fixes the device id and opens
 * the register form before each test; the helpers type, tap and idle the main looper so the next
 * fragment is in place. Outcomes are read from the fragment in the container, the latest toast and
 * the server's account map.
 */
package com.selnefen.kas_manorama.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.selnefen.kas_manorama.App;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.StandInServer;
import com.selnefen.kas_manorama.ui.login.login.LoginFragment;
import com.selnefen.kas_manorama.ui.login.register.RegisterFragment;
import com.selnefen.kas_manorama.ui.login.verification.VerificationFragment;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public final Screens screens = new Screens();

    private LoginActivity activity;

    @Before
    public void setUp() {
        StandInServer.get();
        // Every account made here should record device-r, as the first test checks.
        StandInServer.setDeviceId("device-r");
        activity = screens.start(LoginActivity.class);
        activity.findViewById(R.id.tv_register).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment now in R.id.container, used to tell which step of the flow is shown.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The password is typed twice; a mismatch is one of the rejected cases below.
     */
    private void fillAndSubmit(String name, String email, String phone, String password, String again) {
        type(R.id.ed_name, name);
        type(R.id.ed_email, email);
        type(R.id.ed_phonenumber, phone);
        type(R.id.ed_password, password);
        type(R.id.ed_reenterpassword, again);
        activity.findViewById(R.id.bt_submitnow).performClick();
        idle();
    }

    /**
     * Sends the one-time code and reads it from the log, where the sign-in stand-in writes it.
     */
    private String sendCode() {
        activity.findViewById(R.id.bt_sendcode).performClick();
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAuth");
        String message = logs.get(logs.size() - 1).msg;
        // Takes the final six characters of the newest FirebaseAuth entry; an empty log makes
        // get(-1) throw.
        return message.substring(message.length() - 6);
    }

    @Test
    public void registerVerifiesThePhoneThenRegistersEveryFieldAndLeadsToLogin() throws Exception {
        fillAndSubmit("Ravi", "ravi@example.com", "9000000101", "secret1", "secret1");
        assertTrue(shown() instanceof VerificationFragment);
        // The verification step is prefilled with the number from the form.
        assertEquals("9000000101", ((EditText) activity.findViewById(R.id.ed_phone)).getText().toString());

        type(R.id.ed_code, sendCode());
        activity.findViewById(R.id.bt_verify).performClick();
        // Unlike the form steps, the verify result is awaited rather than idled for.
        StandInServer.await(() -> shown() instanceof LoginFragment);

        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        Map<String, String> account = StandInServer.get().account("9000000101");
        assertEquals("Ravi", account.get("user_name"));
        assertEquals("ravi@example.com", account.get("email"));
        assertEquals("secret1", account.get("password"));
        assertEquals("device-r", account.get("device_id"));
        // firebase_id is the uid of the user signed in by the verification.
        assertEquals(App.getFirebaseAuth().getCurrentUser().getUid(), account.get("firebase_id"));
        // Compared with today's date in yyyy-MM-dd, formatted with Locale.US so the digits are
        // ASCII.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), account.get("registration_date"));
        // Registering through the code marks the phone as verified and the email as not verified.
        assertEquals("1", account.get("otp_verified"));
        assertEquals("0", account.get("email_verified"));
    }

    @Test
    public void anEmptyOrInvalidFieldStaysOnTheFormAndSendsNothing() {
        // Each row breaks one rule, in order: empty name, malformed email, a five-digit phone, a
        // three-character password, and passwords that differ.
        String[][] forms = {
                {"", "ravi@example.com", "9000000102", "secret1", "secret1"},
                {"Ravi", "not-an-email", "9000000102", "secret1", "secret1"},
                {"Ravi", "ravi@example.com", "12345", "secret1", "secret1"},
                {"Ravi", "ravi@example.com", "9000000102", "abc", "abc"},
                {"Ravi", "ravi@example.com", "9000000102", "secret1", "secret2"},
        };
        for (String[] form : forms) {
            fillAndSubmit(form[0], form[1], form[2], form[3], form[4]);
            assertTrue(shown() instanceof RegisterFragment);
        }
        // None of the five forms reached the server.
        assertNull(StandInServer.get().account("9000000102"));
    }

    @Test
    public void aWrongCodeDoesNotRegister() throws Exception {
        fillAndSubmit("Ravi", "ravi3@example.com", "9000000103", "secret1", "secret1");
        String code = sendCode();
        // Picks a code that is certain to differ from the one sent.
        type(R.id.ed_code, code.equals("000000") ? "000001" : "000000");
        activity.findViewById(R.id.bt_verify).performClick();
        StandInServer.await(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the verification step and registers nothing.
        assertTrue(shown() instanceof VerificationFragment);
        assertNull(StandInServer.get().account("9000000103"));
    }

    @Test
    public void aRegisteredPhoneIsRefused() throws Exception {
        // The number is registered beforehand; the refusal comes only after a valid code is
        // entered.
        StandInServer.register("9000000104", "first@example.com", "secret1", "device-x");
        fillAndSubmit("Ravi", "ravi4@example.com", "9000000104", "secret1", "secret1");
        type(R.id.ed_code, sendCode());
        activity.findViewById(R.id.bt_verify).performClick();
        StandInServer.await(() -> "Phone number is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown() instanceof LoginFragment);
    }
}
