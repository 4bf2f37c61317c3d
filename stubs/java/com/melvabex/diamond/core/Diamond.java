/*
 * Stand-in for com.melvabex.diamond.core.Diamond, the maker's other library, which no registry
 * serves. A plain stand-in: init prepares the web view it is given and does nothing else.
 */
package com.melvabex.diamond.core;

import android.content.Context;
import android.webkit.WebView;

public class Diamond {
    private final WebView mWebView;

    private Diamond(Context context, WebView webView) {
        mWebView = webView;
    }

    public static Diamond getInstance(Context context, WebView webView) {
        return new Diamond(context, webView);
    }

    public void init() {
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
    }
}
