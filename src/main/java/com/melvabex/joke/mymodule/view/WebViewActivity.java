/*
 * Shows one of two agreement pages in a web view, chosen by an integer type carried in the
 * launching intent. startActivity puts the type into an intent started from the current top
 * activity. init reads the type back, picks the matching URL and title prefix, loads the page, and
 * sets the top bar title to that prefix followed by the app name. A missing or unknown type loads
 * no page, and the title is then just the app name. Closing the screen plays a custom exit
 * animation.
 */
package com.melvabex.joke.mymodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.baselibrary.widget.ProgressWebView;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.http.ApiSupportFactory;
import com.melvabex.joke.mymodule.R;
import com.melvabex.joke.mymodule.R2;

@RouteNode(path = "/webViewActivity", desc = "协议")
public class WebViewActivity extends BaseActivity {
    /**
     * Only these two values are matched in init; any other value selects no page.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_PRIVATE = 2;
    /**
     * Intent extra key written by startActivity and read back in init.
     */
    private static final String TYPE = "type";
    @BindView(R2.id.progressWebView)
    ProgressWebView progressWebView;
    @BindView(R2.id.topBar)
    Topbar topBar;
    /**
     * The address is passed through ApiSupportFactory.serverUrl before it is stored.
     */
    private String URL_USER = ApiSupportFactory.serverUrl("http://203.0.113.10:3004/agreement/userAgreement.html");
    private String TITLE_USER = "用户协议--";

    private String URL_PRIVATE = ApiSupportFactory.serverUrl("http://203.0.113.10:3004/agreement/privacyAgreement.html");
    private String TITLE_PRIVATE = "隐私政策--";

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_web_view;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        WebSettings webSettings = progressWebView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);

        String url = "";
        String title = "";
        // The default of 0 matches neither type, so url stays empty when the extra is absent.
        int curType = getIntent().getIntExtra(TYPE, 0);
        if (curType == TYPE_USER) {
            url = URL_USER;
            title = TITLE_USER;
        } else if (curType == TYPE_PRIVATE) {
            url = URL_PRIVATE;
            title = TITLE_PRIVATE;
        }
        // This skips loading for an unknown type, where url is empty. Only strings beginning with
        // "http", which includes "https", are loaded.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            progressWebView.loadUrl(url);
        }
        topBar.setTitleText(title + AppUtils.getAppName());
    }

    /**
     * The current top activity serves as the context, so callers need no Activity reference of
     * their own.
     */
    public static void startActivity(int type) {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), WebViewActivity.class);
        intent.putExtra(TYPE, type);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // An enter animation of 0 means no animation for the screen being revealed, while the
        // closing screen plays the fade-out.
        overridePendingTransition(0, R.anim.anima_alpha_close);
    }
}
