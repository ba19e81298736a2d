/*
 * Checks BaseActivity's progress dialog using a started MainTabActivity. showProgress adds a
 * fragment tagged "progress_dialog" and dismissProgress removes it. A second show leaves a single
 * dialog, and dismissing when none is shown must not throw.
 */
package com.selnefen.kas_manorama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selnefen.kas_manorama.ui.dialog_fragments.ProgressDialogFragment;
import com.selnefen.kas_manorama.ui.main_tab.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Initialised after the screens field because it is declared later, so the rule exists by now;
     * each test gets its own activity, which the rule destroys afterwards.
     */
    private final BaseActivity activity = screens.start(MainTabActivity.class);

    private Fragment progress() {
        // Fragment transactions are committed later on the main looper; idling runs them so the
        // lookup sees the current state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("progress_dialog");
    }

    @Test
    public void showProgressShowsTheLoadingDialogAndDismissProgressRemovesIt() {
        activity.showProgress();
        assertTrue(progress() instanceof ProgressDialogFragment);
        activity.dismissProgress();
        assertNull(progress());
    }

    @Test
    public void aSecondShowReplacesTheDialogAndDismissWithoutOneIsSafe() {
        // Dismiss is called before any show; the test passes only if this does not throw.
        activity.dismissProgress();
        activity.showProgress();
        activity.showProgress();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts all fragments with the tag, because findFragmentByTag would return just one of
        // them even if a second show had added a duplicate.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "progress_dialog".equals(f.getTag())).count());
        activity.dismissProgress();
        assertNull(progress());
    }
}
