/*
 * Inflates getLayoutId's layout, binds its views and calls initView before onCreateView returns.
 * initValues follows in onActivityCreated with the fragment's arguments, which are null when none
 * were set. The bindings are released only in onDetach.
 */
package com.melvabex.joke.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局并绑定视图后调用 initView，Activity 创建完成后以参数调用 initValues
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;
    /**
     * Kept for subclasses, such as the MVP fragment, whose status holder wraps it.
     */
    protected View mRootView;

    protected abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState, View rootView);

    public abstract void initValues(Bundle arguments);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to its container.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(savedInstanceState, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initValues(getArguments());
    }

    /** The views stay bound through onDestroy, where fragments release what they hold (a player). */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
