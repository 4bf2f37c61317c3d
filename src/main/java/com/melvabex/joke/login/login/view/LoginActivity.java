/*
 * Hosts LoginFragment and, in init, links a new LoginPresenter and the fragment to each other. The
 * static startActivity packs a phone number, a password and an auto-login flag into intent extras.
 * When an intent reaches an existing instance, onNewIntent reads them back and asks the fragment
 * to log in only if all three are set. Results from other activities go to a share service that is
 * looked up lazily through Router.
 */
package com.melvabex.joke.login.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.componentservice.module.share.ShareService;
import com.melvabex.joke.login.login.presenter.LoginPresenter;

@RouteNode(path = "/loginActivity", desc = "登录")
public class LoginActivity extends BaseMvpActivity<LoginFragment> {
    /**
     * These extra keys are shared between startActivity, which writes them, and onNewIntent, which
     * reads them.
     */
    private static final String PHONE_NUMBER = "phone_number";
    private static final String PASSWORD = "password";
    private static final String IS_AUTO_LOGIN = "is_auto_login";

    private Activity act;
    /**
     * Kept from createMVPFragment so onNewIntent can reach the fragment; while it is null,
     * auto-login is skipped.
     */
    private LoginFragment loginFragment;

    @Override
    protected void init(@Nullable Bundle savedInstanceState, LoginFragment fragment) {
        this.act = this;
        LogUtils.e("judgeJVerification");
        // The presenter gets the view and the fragment gets the presenter, so calls can go both
        // ways.
        LoginPresenter presenter = new LoginPresenter();
        presenter.setView(fragment);
        fragment.setPresenter(presenter);
    }

    @Override
    protected LoginFragment createMVPFragment() {
        loginFragment = LoginFragment.newInstance();
        return loginFragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new extras rather than
        // the launch ones.
        setIntent(intent);
        if (intent != null) {
            String phoneNumber = intent.getStringExtra(PHONE_NUMBER);
            String password = intent.getStringExtra(PASSWORD);
            boolean isAutoLogin = intent.getBooleanExtra(IS_AUTO_LOGIN, false);
            // All three conditions must hold; for example, the no-argument startActivity passes
            // empty strings, so it never triggers auto-login.
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password) && isAutoLogin) {
                if (loginFragment != null) {
                    loginFragment.autoLogin(phoneNumber, password);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The service is fetched on the first result; if Router returns nothing, that result is
        // not forwarded and the lookup is retried next time.
        getOtherModuleService();
        if (!ObjectUtils.isEmpty(service)) {
            service.initQQshareCallBack(this, requestCode, resultCode, data);
        }
    }

    /**
     * Cached after the first successful Router lookup.
     */
    private ShareService service;

    /**
     * 获取其他module提供的服务
     */
    private void getOtherModuleService() {
        if (ObjectUtils.isEmpty(service)) {
            service = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
        }
    }

    public static void startActivity() {
        startActivity("", "", false);
    }

    /**
     * @param phoneNumber  手机号
     * @param password     密码
     * @param isAutoLogin  是否自动登陆
     */
    public static void startActivity(String phoneNumber, String password, boolean isAutoLogin) {
        // The current top activity serves as the context, so this can be called from any screen
        // without passing one in.
        Intent intent = new Intent(ActivityUtils.getTopActivity(), LoginActivity.class);
        intent.putExtra(PHONE_NUMBER, phoneNumber);
        intent.putExtra(PASSWORD, password);
        intent.putExtra(IS_AUTO_LOGIN, isAutoLogin);
        ActivityUtils.startActivity(intent);
    }

    public static void finishActivity() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
