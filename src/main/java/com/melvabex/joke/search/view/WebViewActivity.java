/*
 * Shows web search results for a keyword in a progress web view titled with the keyword;
 * startActivity launches it from whichever activity is on top, passing the keyword and an optional
 * base URL as extras.
 */
package com.melvabex.joke.search.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.baselibrary.widget.ProgressWebView;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.search.R;
import com.melvabex.joke.search.R2;

public class WebViewActivity extends BaseActivity {

    @BindView(R2.id.topBar)
    Topbar topBar;
    @BindView(R2.id.progressWebView)
    ProgressWebView progressWebView;
    private static final String DEFAULT_BASE_URL = "https://wap.sogou.com/web/sl?bid=YOUR_SOGOU_BID&keyword=";
    public static String KEY_STR = "keyStr";
    public static String KEY_URL = "keyUrl";


    @Override
    protected int getLayoutId() {
        return R.layout.search_activity_web_view;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        String keyStr = getIntent().getStringExtra(KEY_STR);
        String keyUrl = getIntent().getStringExtra(KEY_URL);
        // Titles are at most 15 characters: a 15-character keyword shows whole, and a 20-character
        // one is cut to its first 15.
        topBar.setTitleText(keyStr.length() < 16 ? keyStr : keyStr.substring(0, 15));
        String openUrl;
        // Any non-empty base starting with "http" (so https too) gets the keyword appended;
        // anything else, including null, falls back to the default base. The keyword is
        // percent-encoded, so "a b" becomes "a%20b".
        if (!TextUtils.isEmpty(keyUrl) && keyUrl.startsWith("http")) {
            openUrl = keyUrl + Uri.encode(keyStr);
        } else {
            openUrl = DEFAULT_BASE_URL + Uri.encode(keyStr);
        }
        progressWebView.loadUrl(openUrl);
    }

    public static void startActivity(String keyString, String url) {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), WebViewActivity.class);
        intent.putExtra(KEY_STR, keyString);
        intent.putExtra(KEY_URL, url);
        ActivityUtils.getTopActivity().startActivity(intent);
    }

}
