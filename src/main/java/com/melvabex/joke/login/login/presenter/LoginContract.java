/*
 * Defines the two-way contract for the login screens. A view holds a Presenter and calls its
 * request methods with raw user input, and the presenter reports each successful server result
 * through the matching success method of View. Failures have no View method, so they are reported
 * outside this contract.
 */
package com.melvabex.joke.login.login.presenter;

import android.app.Activity;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;
import com.melvabex.joke.componentservice.db.table.UserInfo;

import java.util.Map;

/**
 * @Description LoginContract
 */
public class LoginContract {

    /**
     * Every method returns void. A result arrives later through View, or not at all when the input
     * is rejected before a request is made.
     */
    public interface Presenter extends BasePresenter {

        /**
         * 检查手机号是否已注册
         */
        void checkPhoneNumIsResisted(String phoneNum, boolean isByClickSendVerifyBtn);

        /**
         * 准备登录
         */
        void prepareLogin(String type, Map<String, String> params, String verifyCode);

        /**
         * 获取验证码
         */
        void getVerifyCode(String phoneNum);

        /**
         * 校验验证码
         */
        void checkVerifyCode(String mobile, String verifyCode);

        /**
         * 注册
         */
        void register(Activity act, String phoneNum, String name, String verifyCode);

        /**
         * 重置密码
         */
        void resetPwd(String phoneNumber, String verifyCode, String password);

        /**
         * 绑定手机号
         */
        void bindPhone(String mobile, String verifyCode);
    }

    /**
     * Bound to Presenter through BaseView. onCheckPhoneNumIsResisterSuccess echoes the mobile and
     * the send-button flag it was asked with, so the view can tell a silent check from a
     * button-triggered one.
     */
    public interface View extends BaseView<Presenter> {

        /**
         * 检查手机号是否已注册成功
         */
        void onCheckPhoneNumIsResisterSuccess(boolean resister, String mobile, boolean isByClickSendVerifyBtn);

        /**
         * 登录成功
         */
        void onLoginSuccess(UserInfo userInfo);

        /**
         * 获取验证码成功
         */
        void onGetVerifyCodeSuccess();

        /**
         * 注册成功
         */
        void onRegisterSuccess(String phoneNum, String psd);

        /**
         * 重置密码成功
         */
        void onResetPwdSuccess(String phoneNumber, String password);

        /**
         * 绑定手机号
         */
        void onBindPhoneSuccess(Boolean aBoolean);
    }
}
