/*
 * A pull-down refresh header for SmartRefreshLayout: a spinning progress drawable beside a status
 * text. The layout drives it through onStateChanged, which sets the text for pulling, release and
 * refreshing and starts the spinner on refreshing. It also calls onFinish, which stops the spinner
 * and shows whether the refresh worked.
 */
package com.melvabex.joke.baselibrary.widget.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvabex.joke.baselibrary.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 默认的下拉刷新头：转动的进度与状态文字
 */
public class MyHeaderView extends LinearLayout implements RefreshHeader {

    private final TextView mTitleText;
    /**
     * Spins only between the Refreshing state and onFinish.
     */
    private final ProgressDrawable mProgressDrawable = new ProgressDrawable();

    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The minimum height comes from an integer resource read as dp.
        setMinimumHeight(DensityUtil.dp2px(getResources().getInteger(R.integer.refresh_header_height)));
        ImageView progressView = new ImageView(context);
        progressView.setImageDrawable(mProgressDrawable);
        addView(progressView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        mTitleText = new TextView(context);
        mTitleText.setText("下拉刷新");
        mTitleText.setPadding(DensityUtil.dp2px(8), 0, 0, 0);
        addView(mTitleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @NonNull
    @Override
    public View getView() {
        // The header is its own view, so the layout adds this object directly.
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                break;
            case Refreshing:
                mTitleText.setText("正在刷新...");
                mProgressDrawable.start();
                break;
            // Other states leave the text and the spinner as they are.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgressDrawable.stop();
        mTitleText.setText(success ? "刷新完成" : "刷新失败");
        // Returning 0 asks the layout for no extra wait before it closes the header.
        return 0;
    }
}
