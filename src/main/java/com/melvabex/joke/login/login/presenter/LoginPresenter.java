/*
 * Validates input for login, registration, verification codes, password reset and phone binding,
 * then forwards it to a UserDataEngine and relays the asynchronous result to the bound
 * LoginContract.View. Each public request follows the same path: local checks that show a short
 * toast and return early on bad input, an optional progress dialog, and then an engine call. That
 * call's NetCallback either reports the failure or invokes the view's success method. The engine
 * is built in start, which the constructor calls, so requests can be made as soon as the presenter
 * exists. The activities shown pair it with a view through setView so that getView() has a target.
 */
package com.melvabex.joke.login.login.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.baselibrary.utils.ProgressDialogUtils;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.UserActionLog;
import com.melvabex.joke.login.data.engine.EngineFactory;
import com.melvabex.joke.login.data.engine.UserDataEngine;
import com.melvabex.joke.login.utils.LoginUtil;
import com.melvabex.joke.login.utils.UserSPManager;

import java.util.Map;

/**
 * @Description LoginPresenter
 */
public class LoginPresenter extends BaseMvpPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * These are keys that prepareLogin reads from its params map. Any other entries the map holds
     * are sent along with them.
     */
    public static String PARAM_MOBILE = "mobile";
    public static String PARAM_PASSWORD = "password";
    public static String PARAM_CAPTCHA = "captcha";
    public static String PARAM_LOGINTOKEN = "loginToken";

    /**
     * Built once in start and used by every request. All network work goes through it.
     */
    private UserDataEngine mDataEngine;

    public LoginPresenter() {
        start();
    }


    @Override
    public void start() {
        // Obtains the engine from the factory's shared instance by its interface type.
        mDataEngine = EngineFactory.getInstance().buildEngine(UserDataEngine.class);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void checkPhoneNumIsResisted(String phoneNum, boolean isByClickSendVerifyBtn) {
        // A failed format check toasts and skips both the dialog and the request.
        if (!RegexUtils.isMobileSimple(phoneNum)) {
            toastPhoneNumFormat();
            return;
        }
        // Only a send-button check shows a dialog, and a check fired while typing runs silently.
        // The same flag is carried into the callback, so the dialog is hidden exactly when it was
        // shown.
        if (isByClickSendVerifyBtn) {
            ProgressDialogUtils.showProgressDialog(ActivityUtils.getTopActivity());
        }
        checkPhoneNumIsRegister(phoneNum, isByClickSendVerifyBtn);
    }


    private void toastPhoneNumFormat() {
        ToastUtils.showShort(StringUtils.getString(R.string.user_add_right_phone_num));
    }

    private void toastPhoneNumIsNullTip() {
        ToastUtils.showShort(StringUtils.getString(R.string.user_phone_num_empty));
    }

    /**
     * Both callback branches hide the dialog under the same flag. On success the view receives the
     * registered flag together with the number and the flag it was asked about.
     */
    private void checkPhoneNumIsRegister(String phoneNum, boolean isByClickSendVerifyBtn) {
        mDataEngine.requestCheckPhoneNumIsResister(phoneNum, new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                if (isByClickSendVerifyBtn) {
                    hideProgressDialog();
                }
                showErrorToast(errorMsg);
            }

            @Override
            public void onSucceed(Boolean aBoolean) {
                if (isByClickSendVerifyBtn) {
                    hideProgressDialog();
                }
                getView().onCheckPhoneNumIsResisterSuccess(aBoolean, phoneNum, isByClickSendVerifyBtn);
            }
        });
    }

    @Override
    public void prepareLogin(String type, Map<String, String> params, String verifyCode) {
        // An empty mobile is tested before the format check so that the two cases get different
        // messages.
        String mobile = params.get(PARAM_MOBILE);
        String password = params.get(PARAM_PASSWORD);
        if (TextUtils.isEmpty(mobile)) {
            toastPhoneNumIsNullTip();
            return;
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            toastPhoneNumFormat();
            return;
        }

        // Password rules apply only to password login: the password must be non-empty, then 6 to
        // 16 characters inclusive. So a 5-character password is rejected and a 16-character one
        // passes.
        if (LoginUtil.PWD_LOGIN.equals(type)) {
            if (ObjectUtils.isEmpty(password)) {
                ToastUtils.showShort(StringUtils.getString(R.string.user_pass_word_empty));
                return;
            }
            if (password.length() < 6 || password.length() > 16) {
                toastPassWordFormatTip();
                return;
            }
        }

        // For mobile login the value under PARAM_PASSWORD must be non-empty, and its length is not
        // checked.
        if (LoginUtil.MOBILE_LOGIN.equals(type) && ObjectUtils.isEmpty(password)) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }


        ProgressDialogUtils.showProgressDialog(ActivityUtils.getTopActivity(), StringUtils.getString(R.string.user_login_ing));
        // The whole map is serialized with GsonUtils, so the request body carries every entry, not
        // only mobile and password.
        login(type, GsonUtils.toJson(params));
    }

    private void toastPassWordFormatTip() {
        ToastUtils.showShort(StringUtils.getString(R.string.user_pass_word_length));
    }

    /**
     * A failure goes to LoginUtil.loginFail rather than a local toast. A success records the user
     * through LoginUtil, then clears the stored virtual user id, then notifies the view, in that
     * order.
     */
    private void login(String type, String params) {
        mDataEngine.requestLogin(type, params, new ApiServiceManager.NetCallback<UserInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                LoginUtil.getInstance().loginFail(errorMsg);
            }

            @Override
            public void onSucceed(UserInfo userInfo) {
                LoginUtil.getInstance().loginSuccess(userInfo);
                //登录成功，清除虚拟用户的id
                UserSPManager.clearVirtualUserId();
                getView().onLoginSuccess(userInfo);
            }
        });
    }

    @Override
    public void getVerifyCode(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            toastPhoneNumIsNullTip();
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            toastPhoneNumIsNullTip();
            return;
        }
        if (!RegexUtils.isMobileSimple(phoneNum)) {
            toastPhoneNumFormat();
            return;
        }
        // No dialog is shown here, yet both branches dismiss whatever dialog ProgressDialogUtils
        // currently has open before reporting.
        mDataEngine.getVerifyCode(phoneNum, new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                hideProgressDialog();
                showErrorToast(errorMsg);
            }

            @Override
            public void onSucceed(Boolean o) {
                hideProgressDialog();
                getView().onGetVerifyCodeSuccess();
            }
        });
    }

    @Override
    public void checkVerifyCode(String mobile, String verifyCode) {
        // An empty mobile returns silently, with no toast, unlike the other requests.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }

        if (!RegexUtils.isMobileSimple(mobile)) {
            toastPhoneNumFormat();
            return;
        }

        mDataEngine.checkVerifyCode(mobile, verifyCode, new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                showErrorToast(errorMsg);
            }

            @Override
            public void onSucceed(Boolean aBoolean) {
                // Only an explicit false result toasts. A true or null result produces nothing,
                // and no view callback exists for this request.
                if (aBoolean != null && !aBoolean) {
                    ToastUtils.showShort("验证码错误");
                }
            }
        });

    }

    @Override
    public void register(Activity act, final String phoneNum, final String psd, String verifyCode) {
        // Checks run in this order: phone empty, phone format, code empty, then password length 6
        // to 16. The first failure toasts and stops.
        if (TextUtils.isEmpty(phoneNum)) {
            toastPhoneNumIsNullTip();
            return;
        }
        if (!RegexUtils.isMobileSimple(phoneNum)) {
            toastPhoneNumFormat();
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort(StringUtils.getString(R.string.user_verify_code_empty));
            return;
        }
        int len = psd.length();
        if (len < 6 || len > 16) {
            toastPassWordFormatTip();
            return;
        }
        // The dialog is shown on the passed activity rather than the top one.
        ProgressDialogUtils.showProgressDialog(act);
        // The fourth argument is an empty string. On failure the server message is logged through
        // UserActionLog before the toast. On success the event is logged, then the phone number
        // and password are handed back to the view.
        mDataEngine.register(phoneNum, psd, verifyCode, "", new ApiServiceManager.NetCallback<UserInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                hideProgressDialog();
                UserActionLog.registerFail(errorMsg.getMsg());
                showErrorToast(errorMsg);
            }

            @Override
            public void onSucceed(UserInfo userInfo) {
                hideProgressDialog();
                UserActionLog.registerSuccess();
                getView().onRegisterSuccess(phoneNum, psd);
            }
        });

    }

    @Override
    public void resetPwd(final String phoneNumber, String verifyCode, final String password) {
        // Only the phone format and a password length of 6 to 16 are checked here. The
        // verification code goes to the engine as given, and no dialog is shown.
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            toastPhoneNumFormat();
            return;
        }
        int len = password.length();
        if (len < 6 || len > 16) {
            toastPassWordFormatTip();
            return;
        }
        mDataEngine.resetPwd(phoneNumber, verifyCode, password, new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                showErrorToast(errorMsg);
            }

            @Override
            public void onSucceed(Object object) {
                // The engine's result object is ignored, and the view gets the number and the new
                // password back.
                getView().onResetPwdSuccess(phoneNumber, password);
            }
        });
    }

    @Override
    public void bindPhone(String mobile, String verifyCode) {
        // Only the phone format is checked. The view receives the engine's Boolean result
        // unchanged.
        if (!RegexUtils.isMobileSimple(mobile)) {
            toastPhoneNumFormat();
            return;
        }
        mDataEngine.bindPhone(mobile, verifyCode, new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                showErrorToast(errorMsg);
            }

            @Override
            public void onSucceed(Boolean aBoolean) {
                getView().onBindPhoneSuccess(aBoolean);
            }
        });

    }

    private void hideProgressDialog() {
        ProgressDialogUtils.dismissProgressDialog();
    }

    /**
     * Shows ErrorMsg.getMsg() as a short toast. Every failure path uses it except login.
     */
    private void showErrorToast(ErrorMsg errorMsg) {
        ToastUtils.showShort(errorMsg.getMsg());
    }


}
