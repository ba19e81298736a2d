/*
 * Checks app start-up under Robolectric. The application's onCreate has set up sign-in and placed
 * the database file, and starting LoginActivity shows a LoginFragment in its container.
 */
package com.selnefen.kas_manorama;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selnefen.kas_manorama.ui.login.LoginActivity;
import com.selnefen.kas_manorama.ui.login.login.LoginFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void appStartsAndLauncherShowsLoginWhenNobodyIsLoggedIn() {
        // App.onCreate ran: sign-in is set up and the shipped database is in place
        assertNotNull(App.getFirebaseAuth());
        // The same file name that DBcipherTest deletes and recreates, so a mismatch here would
        // show start-up copying to a different file.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("MASTERencrypt.db").exists());

        LoginActivity activity = screens.start(LoginActivity.class);
        // Screens.start has already run setup, so the fragment must be attached by the end of
        // onCreate, onStart and onResume.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
    }
}
