/*
 * Bridge object for a WebView whose annotated method lets page JavaScript show a short Android
 * toast with the given text, using the Context supplied at construction.
 */
package com.selnefen.kas_manorama.ui;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class WebAppInterface {
    Context mContext;

    public WebAppInterface(Context context) {
        mContext = context;
    }

    /**
     * On API 17 and later, JavaScript can reach only methods that carry this annotation.
     */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }
	
	
}
