/*
 * Hosts FindPwdFragment for resetting a password and seeds it with a phone number from the
 * launching intent. It wires the fragment to a new LoginPresenter in both directions.
 */
package com.melvabex.joke.login.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.login.login.presenter.LoginPresenter;

public class FindPwdActivity extends BaseMvpActivity<FindPwdFragment> {

    private static final String PHONE_NUMBER = "phone_number";
    /**
     * Static reference to the current instance. It is set when the fragment is created and cleared
     * in onDestroy.
     */
    private static Activity act;
    private String phoneNum;

    @Override
    protected void init(@Nullable Bundle saveInstance, FindPwdFragment findPwdFragment) {
        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.setView(findPwdFragment);
        findPwdFragment.setPresenter(loginPresenter);
    }

    @Override
    protected FindPwdFragment createMVPFragment() {
        // The intent is read here, before the fragment exists, so that the number can be passed to
        // newInstance.
        act = this;
        initIntent();
        return FindPwdFragment.newInstance(phoneNum);
    }

    private void initIntent() {
        Intent intent = getIntent();
        phoneNum = intent.getStringExtra(PHONE_NUMBER);
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points to this instance, so destroying an older instance
        // does not wipe a newer one's reference.
        if (act == this) {
            act = null;
        }
        super.onDestroy();
    }


    /**
     * The extra is stored under PHONE_NUMBER, the key that initIntent reads. The context only
     * builds the intent, and ActivityUtils performs the launch.
     */
    public static void startActivity(Context act, String phoneNum) {
        Intent intent = new Intent(act, FindPwdActivity.class);
        intent.putExtra(PHONE_NUMBER, phoneNum);
        ActivityUtils.startActivity(intent);
    }
}
