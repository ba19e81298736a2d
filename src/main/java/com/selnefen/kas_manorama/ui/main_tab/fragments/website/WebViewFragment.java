package com.selnefen.kas_manorama.ui.main_tab.fragments.website;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.ui.WebAppInterface;

/**
 * A home tab showing a web page. The page's scripts can show toasts through WebAppInterface,
 * which they reach as "Android".
 */
public class WebViewFragment extends Fragment {

    private static final String URL = "url";

    /**
     * The pager passes the kind of tab as its second argument; every web tab is shown the same
     * way.
     */
    public static WebViewFragment newInstance(String url, int tabType) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        WebView website = view.findViewById(R.id.website);
        website.getSettings().setJavaScriptEnabled(true);
        website.addJavascriptInterface(new WebAppInterface(getActivity()), "Android");
        // links open inside the tab, not in a browser
        website.setWebViewClient(new WebViewClient());
        website.loadUrl(getArguments().getString(URL));
        return view;
    }
}
