/*
 * Exercises the device-change path of LoginActivity against StandInServer. The verify helper walks
 * from the register link to the devicechanged link, requests a one-time code, copies it from the
 * FirebaseAuth log and presses verify without waiting; each test then awaits the outcome. Results
 * are checked in three places: the server's account map, the app's local MASTERencrypt.db users
 * table read through storedPhone, and GlobalPreferManager.
 */
package com.selnefen.kas_manorama.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.StandInServer;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.ui.main_tab.MainTabActivity;
import com.selnefen.kas_manorama.utils.GlobalPreferManager;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The "devicechanged" link: verify a number, then move its account to this device, or this
 * device's account to the number.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceChangeTest {

    @Rule
    public final Screens screens = new Screens();

    private LoginActivity activity;

    @Before
    public void setUp() {
        StandInServer.get();
        activity = screens.start(LoginActivity.class);
    }

    /**
     * Each click is followed by idling the main looper so the next fragment is in place before its
     * views are looked up; the final verify click is left for the caller to await.
     */
    private void verify(String phone) {
        activity.findViewById(R.id.tv_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.devicechanged).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.ed_phone)).setText(phone);
        activity.findViewById(R.id.bt_sendcode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAuth");
        // The code is taken as the last six characters of the newest FirebaseAuth log entry; with
        // no such entry get(-1) throws.
        String message = logs.get(logs.size() - 1).msg;
        ((EditText) activity.findViewById(R.id.ed_code)).setText(message.substring(message.length() - 6));
        activity.findViewById(R.id.bt_verify).performClick();
    }

    private String storedPhone(String userId) {
        // Opens the app's database file by path with flags 0, the read-write mode, and returns
        // null when no row has the user id; cursor and database are closed before returning.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("MASTERencrypt.db").getPath(), null, 0);
        Cursor c = db.rawQuery("SELECT phone_no FROM db_kas_users WHERE user_id = ?", new String[]{userId});
        String phone = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.close();
        return phone;
    }

    @Test
    public void aRegisteredNumberMovesItsAccountToThisDevice() throws Exception {
        StandInServer.register("9000000301", "old@example.com", "secret1", "old-device");
        StandInServer.setDeviceId("new-device");
        verify("9000000301");
        // The screen finishes once the move succeeds, so the test waits for that.
        StandInServer.await(() -> activity.isFinishing());

        // The account moved to this device: the server records new-device, the local table holds
        // the number under the same user id, and the preferences mark the user as logged in.
        assertEquals("new-device", StandInServer.get().account("9000000301").get("device_id"));
        String userId = StandInServer.get().account("9000000301").get("user_id");
        assertEquals("9000000301", storedPhone(userId));
        assertEquals(userId, GlobalPreferManager.getString(GlobalPreferManager.Keys.USER_ID, ""));
        assertTrue(GlobalPreferManager.getBoolean(GlobalPreferManager.Keys.IS_LOGIN, false));
        assertEquals(MainTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewNumberTakesOverThisDevicesAccount() throws Exception {
        StandInServer.register("9000000302", "moved@example.com", "secret1", "device-n");
        String userId = StandInServer.get().account("9000000302").get("user_id");
        DbCipherTableResult db = new DbCipherTableResult(activity);
        db.open(activity);
        // Seeds the local users table with the account, so this device already has one before the
        // new number is verified.
        db.kas_users(Integer.parseInt(userId), "Asha", "9000000302", "moved@example.com", "secret1", "device-n",
                "uid", "0", "", "0", "", "", "1", "0", "1", "");
        StandInServer.setDeviceId("device-n");

        verify("9000000303");
        StandInServer.await(() -> activity.isFinishing());

        // The account is re-keyed: the old number has no entry, while the new number carries the
        // same user id on the server, locally and in the preferences.
        assertNull(StandInServer.get().account("9000000302"));
        assertEquals(userId, StandInServer.get().account("9000000303").get("user_id"));
        assertEquals("9000000303", storedPhone(userId));
        assertEquals("9000000303", GlobalPreferManager.getString(GlobalPreferManager.Keys.PHONE, ""));
    }

    @Test
    public void anUnknownNumberOnADeviceWithoutAccountIsRefused() throws Exception {
        StandInServer.setDeviceId("device-none");
        verify("9000000304");
        // With no local account and an unknown number, only a toast appears; the screen stays open
        // and nobody is logged in.
        StandInServer.await(() -> "No account is registered on this device".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(GlobalPreferManager.getBoolean(GlobalPreferManager.Keys.IS_LOGIN, false));
    }
}
