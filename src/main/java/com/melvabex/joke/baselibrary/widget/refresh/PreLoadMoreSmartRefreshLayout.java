/*
 * A SmartRefreshLayout that can request more data before the user reaches the bottom. On each
 * computeScroll it asks a pluggable PreLoadMoreHook whether the list is near its end, and if so
 * notifies the OnPreLoadMoreListener. The mIsPreLoadMoring flag blocks further requests until the
 * caller reports completion through finishPreLoadMore.
 */
package com.melvabex.joke.baselibrary.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvabex.joke.baselibrary.R;

public class PreLoadMoreSmartRefreshLayout extends SmartRefreshLayout {


    protected PreLoadMoreHook mPreLoadMoreHook;

    protected OnPreLoadMoreListener mOnPreLoadMoreListener;

    /**
     * True from the moment the listener is notified until finishPreLoadMore runs; if it is never
     * reset, no later preload fires.
     */
    protected boolean mIsPreLoadMoring;

    public PreLoadMoreSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public PreLoadMoreSmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreLoadMoreSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Header height is read from an integer resource in every constructor path.
        setHeaderHeight(getResources().getInteger(R.integer.refresh_header_height));
    }
    /**
     * 设置判断是否需要预加载更多的钩子.
     */
    public void setPreLoadMoreHook(PreLoadMoreHook preLoadMoreHook) {
        mPreLoadMoreHook = preLoadMoreHook;
    }

    public PreLoadMoreHook getPreLoadMoreHook() {
        return mPreLoadMoreHook;
    }

    /**
     * 设置预加载更多的监听者.
     */
    public void setOnPreLoadMoreListener(OnPreLoadMoreListener onPreLoadMoreListener) {
        mOnPreLoadMoreListener = onPreLoadMoreListener;
    }


    @Override
    public void computeScroll() {
        tryPreLoadMore();
        super.computeScroll();
    }

    public void finishPreLoadMore() {
        mIsPreLoadMoring = false;
    }

    private void tryPreLoadMore() {
        // The hook is checked last, so it is skipped when no listener is set, a load is running,
        // or the footer reports no more data.
        if (mOnPreLoadMoreListener != null
                && !mIsPreLoadMoring
                && mPreLoadMoreHook != null
                && !mFooterNoMoreData
                && mPreLoadMoreHook.isNeedPreLoadMore(this)) {
            mIsPreLoadMoring = true;
            mOnPreLoadMoreListener.onPreLoadMore();
        }
    }

}
