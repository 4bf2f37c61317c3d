/*
 * Extends BaseFragment with a presenter and load status views. The presenter must be set before
 * the view is created, because onCreateView starts it right after initView and onDestroy destroys
 * it. showLoading, showLoadSuccess, showLoadFailed and showEmpty share one Gloading holder. That
 * holder is built on first use around getStatusViewHolder or the whole layout, and it is dropped
 * with the view so that the next view gets its own.
 */
package com.melvabex.joke.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.billy.android.loading.Gloading;
import com.melvabex.joke.baselibrary.base.widget.CustomGlobalAdapter;

/**
 * MVP 中的 Fragment：持有 Presenter，视图就绪后调用其 start，并展示加载中、成功、失败、空数据状态
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView<P> {

    protected Activity mActivity;
    private P mPresenter;
    private Gloading.Holder mStatusHolder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached at attach, so subclasses have the activity before any view exists.
        mActivity = getActivity();
    }

    /**
     * The layout is put in a FrameLayout, over which the status views are shown when the fragment
     * names no holder of its own.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A status shown while initView ran has put the layout in its holder's wrapper already.
        View content = rootView.getParent() != null ? (View) rootView.getParent() : rootView;
        FrameLayout wrapper = new FrameLayout(inflater.getContext());
        // Whatever holds the layout goes into the new FrameLayout, and that FrameLayout is what
        // the fragment manager receives.
        wrapper.addView(content);
        if (mPresenter != null) {
            // Started after initView, so the presenter's first calls find the views bound.
            mPresenter.start();
        }
        return wrapper;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Tied to onDestroy and not to onDestroyView, so a presenter outlives a view rebuilt
            // from the back stack, and start runs again on each new view.
            mPresenter.destroy();
        }
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * 当前页面名
     */
    protected String getCurrentPageName() {
        return getClass().getSimpleName();
    }

    /**
     * 空数据时展示的 View，null 时使用默认的
     */
    protected View getEmptyView() {
        return null;
    }

    /**
     * 展示状态的区域，null 时为整个页面
     */
    protected View getStatusViewHolder() {
        return null;
    }

    /**
     * 加载失败后点击重试
     */
    protected void onLoadRetry() {
    }

    /**
     * Subclasses return true to consume the key; BaseMvpActivity then skips its own handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private Gloading.Holder getStatusHolder() {
        if (mStatusHolder == null) {
            View target = getStatusViewHolder();
            if (target == null) {
                target = mRootView;
            }
            // Before onCreateView, with no holder view given, there is nothing to wrap, and the
            // show calls do nothing.
            if (target == null) {
                return null;
            }
            // Built once per view; Gloading's retry action goes to onLoadRetry, which does nothing
            // unless overridden.
            mStatusHolder = Gloading.from(new CustomGlobalAdapter(null, null, getEmptyView()))
                    .wrap(target)
                    .withRetry(new Runnable() {
                        @Override
                        public void run() {
                            onLoadRetry();
                        }
                    });
        }
        return mStatusHolder;
    }

    public void showLoading() {
        Gloading.Holder holder = getStatusHolder();
        if (holder != null) {
            holder.showLoading();
        }
    }

    public void showLoadSuccess() {
        Gloading.Holder holder = getStatusHolder();
        if (holder != null) {
            holder.showLoadSuccess();
        }
    }

    public void showLoadFailed() {
        Gloading.Holder holder = getStatusHolder();
        if (holder != null) {
            holder.showLoadFailed();
        }
    }

    public void showEmpty() {
        Gloading.Holder holder = getStatusHolder();
        if (holder != null) {
            holder.showEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The old holder wraps the destroyed view, so it is dropped and rebuilt on the next show
        // call.
        mStatusHolder = null;
    }
}
