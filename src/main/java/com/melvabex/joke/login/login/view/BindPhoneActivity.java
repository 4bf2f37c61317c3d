/*
 * Hosts BindPhoneFragment and wires it to a new LoginPresenter in both directions. The fragment's
 * requests reach the presenter, and the presenter's results come back to the fragment.
 */
package com.melvabex.joke.login.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.login.login.presenter.LoginPresenter;

/**
 * Description 绑定手机号Activity
 */
public class BindPhoneActivity extends BaseMvpActivity<BindPhoneFragment> {

    @Override
    protected void init(@Nullable Bundle saveInstance, BindPhoneFragment bindPhoneFragment) {
        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.setView(bindPhoneFragment);
        bindPhoneFragment.setPresenter(loginPresenter);
    }

    @Override
    protected BindPhoneFragment createMVPFragment() {
        return BindPhoneFragment.getInstance();
    }


    public static void startActivity() {
        // Launches from whatever activity is on top, so callers need no Context.
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), BindPhoneActivity.class));
    }

}
