/*
 * Shows a web page in a WebView, taking the address and the action bar title from the launching
 * intent's "url" and "title" extras.
 */
package com.selnefen.kas_manorama.ui.web_view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnefen.kas_manorama.R;

public class WebActivity extends AppCompatActivity {

    private String url, title;
    private WebView mywebview;
    private ProgressDialog progressBar;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bundle = getIntent().getExtras();
        // Without extras, both url and title stay null when they reach setTitle and loadUrl below.
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
        }

        getSupportActionBar().setTitle(title);

        mywebview = findViewById(R.id.website);
        // No WebViewClient is set here, so the WebView's default handling applies to any
        // navigation the page starts.
        mywebview.loadUrl(url);
    }
}
