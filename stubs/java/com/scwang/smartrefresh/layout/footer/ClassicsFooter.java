/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry):
 * the classic footer, a progress mark and a text that follow the loading state.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Footer view whose centered title and side arrow or spinning mark follow the load state, and
 * which ignores state changes once no-more-data is set. Unlike SmartRefreshLayout, this stub
 * builds its views in code with fixed texts, reads no attributes and gives the arrow no image.
 */
public class ClassicsFooter extends RelativeLayout implements RefreshFooter {

    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected ProgressDrawable mProgressDrawable;
    protected boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = DensityUtil.dp2px(20);
        mTitleText = new TextView(context);
        mTitleText.setId(View.generateViewId());
        mTitleText.setText(REFRESH_FOOTER_PULLING);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleText, titleParams);

        mArrowView = new ImageView(context);
        LayoutParams arrowParams = new LayoutParams(size, size);
        arrowParams.addRule(CENTER_VERTICAL);
        arrowParams.addRule(LEFT_OF, mTitleText.getId());
        addView(mArrowView, arrowParams);

        mProgressView = new ImageView(context);
        mProgressDrawable = new ProgressDrawable();
        mProgressView.setImageDrawable(mProgressDrawable);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.addRule(CENTER_VERTICAL);
        progressParams.addRule(LEFT_OF, mTitleText.getId());
        addView(mProgressView, progressParams);
        mProgressView.setVisibility(GONE);

        int padding = DensityUtil.dp2px(16);
        setPadding(0, padding, 0, padding);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText(REFRESH_FOOTER_PULLING);
                mArrowView.setVisibility(VISIBLE);
                break;
            case Loading:
                mTitleText.setText(REFRESH_FOOTER_LOADING);
                mArrowView.setVisibility(GONE);
                mProgressView.setVisibility(VISIBLE);
                mProgressDrawable.start();
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgressDrawable.stop();
        mProgressView.setVisibility(GONE);
        if (!mNoMoreData) {
            mTitleText.setText(REFRESH_FOOTER_FINISH);
        }
        // The success flag is ignored here and 0 is returned. In the library a false flag shows a
        // failure text, and the method returns its finish delay.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                mTitleText.setText(REFRESH_FOOTER_NOTHING);
                mArrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(REFRESH_FOOTER_PULLING);
                mArrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }
}
