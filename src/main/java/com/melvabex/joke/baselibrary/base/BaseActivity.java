/*
 * Sets the subclass's layout and binds its views. It then applies the status bar and night mode
 * setup unless the subclass opts out, and only after that calls init, so init can use the bound
 * views. onDestroy releases the bindings. addCoverView and hiddenCoverView lay one reusable
 * translucent view over the whole window for night mode.
 */
package com.melvabex.joke.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvabex.joke.baselibrary.R;
import com.melvabex.joke.baselibrary.utils.NightAndStatusUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：设置布局并绑定视图，设置状态栏与夜间模式，然后交给 init
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity act;
    private Unbinder mUnbinder;
    private View mCoverView;

    protected abstract int getLayoutId();

    protected abstract void init(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks the views up in the content just set.
        mUnbinder = ButterKnife.bind(this);
        if (setImmersionBar()) {
            NightAndStatusUtils.getInstance().initStatusBar();
        }
        if (setAllowUseNightMode()) {
            NightAndStatusUtils.getInstance().startNightMode();
        }
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 是否由基类设置状态栏
     */
    public boolean setImmersionBar() {
        // Read once in onCreate, before init, so an override must not depend on anything init sets
        // up.
        return true;
    }

    /**
     * 是否跟随夜间模式
     */
    public boolean setAllowUseNightMode() {
        return true;
    }

    /**
     * An intent for the activity; from a context that is not an activity it starts a new task.
     */
    public static Intent getNewIntent(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        // Android requires this flag to start an activity from a context that is not an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 夜间模式：在页面上盖一层半透明的盖板
     */
    public void addCoverView() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        if (mCoverView == null) {
            mCoverView = new View(this);
            mCoverView.setBackgroundColor(getResources().getColor(R.color.base_cover_color));
            // Neither clickable nor focusable, so it does not take the page's touches or focus.
            mCoverView.setClickable(false);
            mCoverView.setFocusable(false);
        }
        // Added only while detached, because adding a view that already has a parent throws.
        if (mCoverView.getParent() == null) {
            decorView.addView(mCoverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mCoverView.setVisibility(View.VISIBLE);
    }

    public void hiddenCoverView() {
        if (mCoverView != null) {
            // Stays attached while hidden, so the next addCoverView only has to make it visible
            // again.
            mCoverView.setVisibility(View.GONE);
        }
    }
}
