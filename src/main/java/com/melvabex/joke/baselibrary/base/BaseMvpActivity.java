package com.melvabex.joke.baselibrary.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.melvabex.joke.baselibrary.R;

/**
 * 承载一个 MVP Fragment 的 Activity：createMVPFragment 创建 Fragment，init 绑定 Presenter
 */
public abstract class BaseMvpActivity<F extends BaseMvpFragment> extends BaseActivity {

    private F mFragment;

    protected abstract F createMVPFragment();

    protected abstract void init(@Nullable Bundle savedInstanceState, F fragment);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_mvp;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mFragment = createMVPFragment();
        init(savedInstanceState, mFragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_root, mFragment).commit();
    }

    public F getCurrentFragment() {
        return mFragment;
    }

    /**
     * Hands the fragment the results of what the activity itself started (pickers given the
     * activity); results that the fragment started reach it through the support library.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null && requestCode >> 16 == 0) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hands the key to the fragment; true when the fragment used it.
     */
    public boolean dispatchOnKeyDownEvent(int keyCode, KeyEvent event) {
        return mFragment != null && mFragment.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return dispatchOnKeyDownEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
