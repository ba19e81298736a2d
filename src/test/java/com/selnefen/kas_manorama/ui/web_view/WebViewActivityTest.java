/*
 * Tests the web screens. A category id picks either a web address or a bundled raw HTML page to
 * load, WebActivity loads the URL and title it is given, and three screens name MainTabActivity as
 * their up-navigation parent. Loaded URLs are read from Robolectric's shadow WebView rather than
 * from a rendered page.
 */
package com.selnefen.kas_manorama.ui.web_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.ui.main_tab.MainTabActivity;
import com.selnefen.kas_manorama.ui.staticdata.disclaimer.DisclaimerActivity;
import com.selnefen.kas_manorama.ui.suggestion.Suggestion;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Gives the last URL passed to the WebView with id website, as recorded by Robolectric.
     */
    private static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.website)).getLastLoadedUrl();
    }

    @Test
    public void aUrlCategoryLoadsItsWebAddressAndARawOneItsBundledPage() {
        Intent web = new Intent().putExtra("title", "Back").putExtra("cat_id", "3");
        assertEquals("https://www.keralapsc.gov.in/", loadedUrl(screens.start(WebViewActivity.class, web)));

        Intent raw = new Intent().putExtra("title", "Back").putExtra("cat_id", "6");
        assertEquals("file:///android_res/raw/constitution_notes.html", loadedUrl(screens.start(WebViewActivity.class, raw)));
    }

    @Test
    public void webActivityLoadsItsUrlUnderItsTitle() {
        WebActivity activity = screens.start(WebActivity.class,
                new Intent().putExtra("url", "https://example.com/news").putExtra("title", "PSC News"));
        assertEquals("https://example.com/news", loadedUrl(activity));
        // The title extra becomes the action bar title.
        assertEquals("PSC News", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void theUpArrowOfDisclaimerSuggestionAndWebActivityLeadsHome() {
        // asSubclass throws ClassCastException if a listed screen is not an AppCompatActivity. All
        // three get the same intent, carrying the extras that WebActivity needs.
        Class<?>[] screensWithUp = {DisclaimerActivity.class, Suggestion.class, WebActivity.class};
        for (Class<?> screen : screensWithUp) {
            AppCompatActivity activity = screens.start(screen.asSubclass(AppCompatActivity.class),
                    new Intent().putExtra("url", "https://example.com/news").putExtra("title", "PSC News"));
            // Robolectric records no navigateUpTo, so the test stops where the press finds the parent.
            assertTrue(screen.getSimpleName(), activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
            // The assertion above uses the screen's simple name as its message, so a failure names
            // which screen did not handle the press.
            assertEquals(MainTabActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }

    @Test
    public void disclaimerShowsItsTitle() {
        // DisclaimerActivity is started with an empty intent, and its title is still "Disclaimer".
        AppCompatActivity activity = screens.start(DisclaimerActivity.class, new Intent());
        assertEquals("Disclaimer", activity.getSupportActionBar().getTitle());
    }
}
