/*
 * SmartRefresh classic load-more footer that never shows the arrow. It shows a centered spinner
 * while more data may come and a centered "no more" label with an icon once loading is done. The
 * constructor starts in spinner mode. setNoMoreData switches modes only when the flag changes, and
 * onStateChanged hides the arrow again after each state change.
 */
package com.melvabex.joke.baselibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.melvabex.joke.baselibrary.R;

/**
 * 重写SmartRefresh 经典风格加载页脚
 */
public class JuZiClassicsFooter extends ClassicsFooter {
    public JuZiClassicsFooter(Context context) {
        this(context, null);
    }
    public JuZiClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JuZiClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mArrowView, mProgressView and mTitleText are inherited from ClassicsFooter and exist
        // once super returns, so they can be changed here.
        mArrowView.setVisibility(GONE);
        showProgressView();
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        LogUtils.eTag("JuZiFooter", noMoreData ? "没有更多了" : "还有更多");
        // Comparing against the stored flag means repeated calls with the same value only log;
        // they do not rebuild the layout or reload the drawable.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mArrowView.setVisibility(GONE);
            if (noMoreData) {
                showTextView();
            } else {
                showProgressView();
            }
        }
        // Always returns true, whether or not the flag changed.
        return true;
    }


    private void showProgressView() {
        mTitleText.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);

        // The cast assumes the parent is a RelativeLayout. Clearing the margins and adding
        // CENTER_IN_PARENT centers the spinner in place of its default offset position.
        RelativeLayout.LayoutParams progressLayoutParams = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        progressLayoutParams.setMargins(0, 0, 0, 0);
        progressLayoutParams.setMarginEnd(0);
        progressLayoutParams.addRule(CENTER_IN_PARENT);
        mProgressView.setLayoutParams(progressLayoutParams);
    }


    public void showTextView() {
        mProgressView.setVisibility(GONE);
        mTitleText.setVisibility(VISIBLE);
        mTitleText.setText("没有更多内容啦～");
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; without them the icon would be drawn at zero size.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.details_reply_icon_noresult);
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTitleText.setCompoundDrawables(drawable, null, null, null);
        // 4 dp is converted to pixels for the current screen density before use as the gap between
        // icon and text.
        mTitleText.setCompoundDrawablePadding(ConvertUtils.dp2px(4f));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleText.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.setMarginEnd(0);
        layoutParams.addRule(CENTER_IN_PARENT);
        mTitleText.setLayoutParams(layoutParams);
    }



    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Runs after super so that the arrow stays hidden whatever the parent's state handling did
        // to it.
        mArrowView.setVisibility(GONE);
    }
}
