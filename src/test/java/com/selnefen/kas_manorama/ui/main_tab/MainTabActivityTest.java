/*
 * Tests the home screen MainTabActivity: its tabs, the tiles of the first tab, the options menu
 * and the back-to-exit dialog. Menu handling is exercised by passing RoboMenuItem objects to
 * onOptionsItemSelected, so no toolbar is involved. Night mode is global to AppCompatDelegate and
 * also stored in GlobalPreferManager, so lightMode() resets it after each test.
 */
package com.selnefen.kas_manorama.ui.main_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.ui.book_mark.BookmarkActivity;
import com.selnefen.kas_manorama.ui.main_category.ListActivity;
import com.selnefen.kas_manorama.ui.multiple_choice.MultipleChoiseActivity;
import com.selnefen.kas_manorama.ui.search.GlobalSearch;
import com.selnefen.kas_manorama.ui.staticdata.disclaimer.DisclaimerActivity;
import com.selnefen.kas_manorama.ui.suggestion.Suggestion;
import com.selnefen.kas_manorama.utils.GlobalPreferManager;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * h1200dp gives room for both tiles to be laid out so their view holders exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainTabActivityTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Declared after screens, since Java runs field initializers in order and this one calls
     * screens.start.
     */
    private final MainTabActivity activity = screens.start(MainTabActivity.class);

    @After
    public void lightMode() {
        // setDefaultNightMode is static and outlives the test, so it is put back to light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void homeShowsOneTabPerRowAndTheTilesOfTheListTab() {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Exactly two tabs, in this order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("PSC News", tabs.getTabAt(1).getText());

        RecyclerView tiles = activity.findViewById(R.id.rvList);
        assertEquals(2, tiles.getAdapter().getItemCount());

        // a tile without a table name opens the category list of its tab id
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        // The intent carries the tile's tab id, 10.
        assertEquals("10", list.getStringExtra("tab_id"));

        // a tile with one opens its questions
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent mcq = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultipleChoiseActivity.class.getName(), mcq.getComponent().getClassName());
        assertEquals("1", mcq.getStringExtra("cat_id"));
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        int[] items = {R.id.action_global_search, R.id.action_bookmark, R.id.action_suggestion, R.id.action_disclaimer};
        // Parallel arrays: items[i] must open opened[i].
        Class<?>[] opened = {GlobalSearch.class, BookmarkActivity.class, Suggestion.class, DisclaimerActivity.class};
        for (int i = 0; i < items.length; i++) {
            // getNextStartedActivity removes the Intent it returns, so each iteration sees only
            // the screen its own item opened.
            activity.onOptionsItemSelected(new RoboMenuItem(items[i]));
            assertEquals(opened[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void nightModeSwitchesAndIsKept() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_night_mode));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The chosen mode is stored as its AppCompatDelegate int under NIGHT_MODE.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, GlobalPreferManager.getInt(GlobalPreferManager.Keys.NIGHT_MODE, 0));

        // a later start applies the stored mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Starting the screen again reads the stored mode and reapplies it over the light mode set
        // just above.
        screens.start(MainTabActivity.class);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        screens.start(MainTabActivity.class)
                .onOptionsItemSelected(new RoboMenuItem(R.id.action_night_mode));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, GlobalPreferManager.getInt(GlobalPreferManager.Keys.NIGHT_MODE, 0));
    }

    @Test
    public void backAsksBeforeLeavingAndYesCloses() {
        activity.onBackPressed();
        // DialogFragment.show commits its transaction asynchronously, so the looper is idled
        // before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("edit_exit_alert_dialog");
        assertFalse(activity.isFinishing());

        View no = dialog.getDialog().findViewById(R.id.btNo);
        // No closes the dialog and leaves the screen open.
        no.performClick();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("edit_exit_alert_dialog");
        // The check follows without idling, so finishing happens inside the click itself.
        dialog.getDialog().findViewById(R.id.btYes).performClick();
        assertTrue(activity.isFinishing());
    }
}
