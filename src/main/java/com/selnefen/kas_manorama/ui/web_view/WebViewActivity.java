/*
 * Shows the explanation for one category in a WebView. The category id arrives in the "cat_id"
 * extra, and its Descriptive record is read from DbCipherTableResult. That record's link type
 * decides whether its link is loaded as a web address or as a raw resource bundled with the app. A
 * progress bar stays visible until a page finishes loading, and the showProgress and
 * dismissProgress overrides toggle the same bar.
 */
package com.selnefen.kas_manorama.ui.web_view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.selnefen.kas_manorama.BaseModeActivity;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.pojo.Descriptive;

public class WebViewActivity extends BaseModeActivity {

    private DbCipherTableResult db;
    private Descriptive descriptiveData;
    private String key = "", catId, title;
    private ProgressBar pb_inticator;
    private WebView website;
    private String url, linkType, loadUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        if (getIntent().getExtras() != null) {
            title = intent.getStringExtra("title");
            catId = intent.getStringExtra("cat_id");
        }

        db = new DbCipherTableResult(this);
        Log.e("onCreate cataid: ", catId);
        // The database is opened only around this single lookup and closed immediately after it.
        db.open(this);
        descriptiveData = db.getDescriptive(catId);
        db.close();

        linkType = descriptiveData.getLinkType();
        Log.e("URL", descriptiveData.getLink());

        if (getSupportActionBar() != null) {
            // The title is fixed text, so the "title" extra read above is not what the action bar
            // shows.
            getSupportActionBar().setTitle("Explanation");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        pb_inticator = findViewById(R.id.pb_inticator);
        website = findViewById(R.id.website);

        WebSettings webSettings = website.getSettings();
        // JavaScript and zoom are enabled before any load so that they apply to the first page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        pb_inticator.setProgress(0);
        pb_inticator.setVisibility(View.VISIBLE);
        // Installing the client before loadUrl guarantees that onPageFinished can hide the bar. It
        // fires for each finished page, and hiding a bar that is already hidden has no effect.
        website.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_inticator.setVisibility(View.GONE);
            }
        });

        // Links of type "URL" are loaded directly; anything else is a bundled raw resource
        if (linkType.equalsIgnoreCase("URL")) {
            website.loadUrl(descriptiveData.getLink());
        } else {
            // WebView maps the android_res prefix to the app's resources, so the link must be a
            // file name under res/raw; for example, a link of notes.html is looked up as that raw
            // file.
            website.loadUrl("file:///android_res/raw/" + descriptiveData.getLink());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up button acts like the back key, and returning true marks the
                // item as handled.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress() {
        pb_inticator.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgress() {
        pb_inticator.setVisibility(View.GONE);
    }
}
