package com.selnefen.kas_manorama.ui.web_view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.ui.staticdata.disclaimer.DisclaimerActivity;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Rule
    public final Screens screens = new Screens();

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
        assertEquals("PSC News", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void disclaimerShowsItsTitle() {
        AppCompatActivity activity = screens.start(DisclaimerActivity.class, new Intent());
        assertEquals("Disclaimer", activity.getSupportActionBar().getTitle());
    }
}
