package com.melvabex.joke.message.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melvabex.joke.baselibrary.widget.ProgressWebView;
import com.melvabex.joke.baselibrary.widget.Topbar;

/**
 * 系统通知的详情：标题栏显示通知内容，下面打开通知的链接
 */
public class NoticeActivity extends AppCompatActivity {

    private static final String KEY_CONTENT = "content";
    private static final String KEY_LINK = "link";

    public static void startActivity(Activity activity, String content, String link) {
        Intent intent = new Intent(activity, NoticeActivity.class);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_LINK, link);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Topbar topbar = new Topbar(this);
        topbar.setTitleText(getIntent().getStringExtra(KEY_CONTENT));
        root.addView(topbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressWebView webView = new ProgressWebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        String link = getIntent().getStringExtra(KEY_LINK);
        if (link != null) {
            webView.loadUrl(link);
        }
    }
}
