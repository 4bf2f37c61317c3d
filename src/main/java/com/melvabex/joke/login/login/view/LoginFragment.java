/*
 * Drives a phone login screen that switches between a verification-code flow and a password flow.
 * curLoginMethod is the single switch that decides which texts, visibilities and requests apply.
 * initView starts in code mode and wires the text, code-input and clipboard listeners. Clicks and
 * those listeners fill a parameter map and hand it to the presenter, whose callbacks
 * (onGetVerifyCodeSuccess, onLoginSuccess, onCheckPhoneNumIsResisterSuccess) move the screen on. A
 * successful login, direct or from a third-party event on the event bus, posts
 * LoginSuccessSuccessEvent and finishes the host activity; onDestroyView unregisters from the bus,
 * stops the countdown and removes the clipboard listener.
 */
package com.melvabex.joke.login.login.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.EditTextUtils;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.event.LoginSuccessSuccessEvent;
import com.melvabex.joke.componentservice.event.ThirdLoginSuccessEvent;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;
import com.melvabex.joke.login.login.presenter.LoginContract;
import com.melvabex.joke.login.login.presenter.LoginPresenter;
import com.melvabex.joke.login.utils.LoginUtil;
import com.melvabex.joke.login.utils.SoftHideKeyBoardUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseMvpFragment<LoginContract.Presenter> implements LoginContract.View {

    /**
     * Builds the fragment with no arguments; initValues ignores its bundle, so no state is passed
     * in.
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();

    }

    @BindView(R2.id.ll_close)
    LinearLayout llClose;
    @BindView(R2.id.phoneNumView)
    PhoneNumView phoneNumView;
    @BindView(R2.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R2.id.verificationCodeView)
    VerificationCodeView verificationCodeView;
    @BindView(R2.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R2.id.et_pwd)
    EditText etPwd;
    @BindView(R2.id.ll_third_login)
    OtherLoginView llThirdLogin;
    @BindView(R2.id.userAgreementView)
    UserAgreementView userAgreementView;
    @BindView(R2.id.tv_login)
    TextView tvLogin;
    @BindView(R2.id.ll_pwd_login)
    LinearLayout llPwdLogin;
    @BindView(R2.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R2.id.tv_copy)
    TextView tvCopy;
    @BindView(R2.id.ll_copy)
    LinearLayout llCopy;

    /**
     * Host activity captured in initView; it supplies the clipboard service and keyboard helpers
     * and is the activity finished after login.
     */
    private Activity act;

    /**
     * curLoginMethod holds one of these two values after initView; its initial 0 matches neither,
     * so every method that branches on it does nothing before initView runs.
     */
    private final int VERIFICATION_LOGIN = 1;
    private final int PWD_LOGIN = 2;
    private int curLoginMethod = 0;

    /**
     * Countdown subscription from startCountDown; it is disposed when the user goes back to
     * editing the number and in onDestroyView, so the timer stops updating tvLogin.
     */
    private Disposable disposable;
    /**
     * True once a code has been sent for the current number. A later send then only restarts the
     * countdown, and clipboard suggestions show only while it is true; onViewClicked resets it.
     */
    private boolean hasGetVerify;

    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;


    private boolean pwdLoginTvLoginEnable;//密码登录时的登录按钮是否可用

    /**
     * One map reused for every request and cleared at the start of each, so a captcha entry is not
     * sent with a password login or the reverse.
     */
    private Map<String, String> map;

    private String TAG = LoginFragment.class.getSimpleName();

    @Override
    public int getLayoutId() {
        // Registers with the event bus so dealThirdLoginSuccess receives events; the matching
        // unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        return R.layout.user_fragment_login;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        act = getActivity();
        map = new HashMap<>();
        SoftHideKeyBoardUtil.getInstance().assistActivity(act);
        // The mode must be set before changeTvLoginStatus, which branches on it; false lays out
        // number entry with the password row hidden.
        curLoginMethod = VERIFICATION_LOGIN;
        llThirdLogin.setType(OtherLoginView.TYPE_PHONE);
        changeViewByLoginMethod(false);
        changeTvLoginStatus();
        initListeners();
    }

    @Override
    public void initValues(Bundle arguments) {

    }

    //根据不同的登录方式显示不同的登录文字
    public void changeTvLoginStatus() {
        // In code mode the button reads "get code" and is enabled by phone length alone. In
        // password mode it takes the cached pwdLoginTvLoginEnable, because the password listener
        // fires only on text edits, not on a mode switch. The toggle label always names the other
        // mode.
        if (curLoginMethod == VERIFICATION_LOGIN) {
            tvLogin.setText(StringUtils.getString(R.string.user_get_verify_code));
            //切换成验证码登录时更换判断条件
            changeTvLoginEnable(judgePhoneNumLength());
            tvPwdLogin.setText(StringUtils.getString(R.string.user_pwd_login));
        } else if (curLoginMethod == PWD_LOGIN) {
            tvLogin.setText(StringUtils.getString(R.string.user_login));
            changeTvLoginEnable(pwdLoginTvLoginEnable);
            tvPwdLogin.setText(StringUtils.getString(R.string.user_verify_login));
        }
    }

    //改变tvLogin的可用状态
    public void changeTvLoginEnable(boolean enable) {
        tvLogin.setEnabled(enable);
    }

    /**
     * Every listener here depends on act, so this must run after initView has set it.
     */
    protected void initListeners() {
        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean isCompleted) {
                // In code mode each number edit re-evaluates the button. In password mode a
                // complete number triggers a registration check instead, and the combined listener
                // below decides the button.
                if (curLoginMethod == VERIFICATION_LOGIN) {//验证码登录时赋予不同的值
                    changeTvLoginEnable(judgePhoneNumLength());
                } else if (curLoginMethod == PWD_LOGIN) {//密码登录时检查手机号是否注册
                    if (judgePhoneNumLength()) {
                        checkPhoneNumIsRegisterReq(getNumStr());
                    }
                }

            }
        }, phoneNumView.getEtPhone());

        //密码输入框的文字加粗
        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean isCompleted) {
                LoginUtil.getInstance().changeTextBold(isCompleted, etPwd);
            }
        }, etPwd);

        //密码登录的登录按钮是否可用
        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean isCompleted) {
                // Ignored in code mode, so the password length cannot disable the get-code button.
                if (curLoginMethod != PWD_LOGIN) return;

                // Kept so changeTvLoginStatus can restore the button when switching back to
                // password mode. It holds the same six-character check that gates the button.
                // Enabled only with a full-length number and a password of at least 6 characters,
                // so "12345" keeps the button disabled.
                pwdLoginTvLoginEnable = judgePhoneNumLength() && etPwd.getText().toString().length() >= 6;
                changeTvLoginEnable(pwdLoginTvLoginEnable);
            }
        }, phoneNumView.getEtPhone(), etPwd);

        //验证码的输入监听
        verificationCodeView.setOnInputCompleteListener(new VerificationCodeView.OnInputComplete() {
            @Override
            public void onInputCompleteListener(String verifyCode) {
                // A completed code submits the login at once, with no button press.
                verifyCodeLoginReq(verifyCode);
            }
        });

        //剪切板监听
        mClipboardManager = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                showCopyClipboard();
            }
        };
        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    private void showCopyClipboard() {
        // The clipboard suggestion appears only in code mode after a code was requested. onResume
        // calls this too, so text copied while the app was away is offered on return.
        if (curLoginMethod == VERIFICATION_LOGIN) {
            if (hasGetVerify) {
                LoginUtil.getInstance().showCopyClipboard(llCopy, tvCopy);
            }
        }
    }

    //验证码登录的网络请求
    private void verifyCodeLoginReq(String verifyCode) {
        map.clear();
        // The number is read again from phoneNumView at submit time rather than from the
        // tvPhoneNum label.
        map.put(LoginPresenter.PARAM_MOBILE, getNumStr());
        map.put(LoginPresenter.PARAM_CAPTCHA, verifyCode);
        getPresenter().prepareLogin(LoginUtil.VERIFY_LOGIN, map, "");
    }

    //判断手机号长度是否够
    private boolean judgePhoneNumLength() {
        return phoneNumView.judgePhoneNumLength();
    }


    //判断手机号是否注册
    public void checkPhoneNumIsRegisterReq(String phoneNumber) {
        getPresenter().checkPhoneNumIsResisted(phoneNumber, false);
    }

    //使用手机号和密码直接登录
    public void autoLogin(String phoneNumber, String password) {
        pwdLoginReq(phoneNumber, password);
    }

    @OnClick(R2.id.ll_close)
    public void onLlCloseClicked() {
        finish(act);
    }

    @OnClick(R2.id.tv_phone_num)
    public void onViewClicked() {
        // Tapping the shown number returns to editing. The countdown is stopped first and the
        // entered code cleared. hasGetVerify is reset so the next send rebuilds the code screen
        // instead of only restarting the timer.
        if (!ObjectUtils.isEmpty(disposable) && !disposable.isDisposed()) disposable.dispose();
        clearVerifyCode();
        hasGetVerify = false;
        changeTvLoginStatus();
        changeVerifyLoginStatusView(false);
    }

    @OnClick(R2.id.tv_forget_pwd)
    public void onTvForgetPwdClicked() {
        // Passes the number with its display spaces, unlike getNumStr.
        FindPwdActivity.startActivity(act, phoneNumView.getNumStrContainSpace());
    }

    @OnClick(R2.id.tv_login)
    public void onTvLoginClicked() {
        // The same button sends a code in code mode and logs in with the trimmed password in
        // password mode.
        if (curLoginMethod == VERIFICATION_LOGIN) {
            verifyCodeReq();
        } else if (curLoginMethod == PWD_LOGIN) {
            String password = etPwd.getText().toString().trim();
            pwdLoginReq(getNumStr(), password);
        }
    }


    @OnClick(R2.id.ll_pwd_login)
    public void onLlPwdLoginClicked() {
        // When entering password mode with a complete number, registration is checked at once,
        // since the number listener fires only on edits.
        if (curLoginMethod == VERIFICATION_LOGIN) {
            curLoginMethod = PWD_LOGIN;
            changeViewByLoginMethod(true);
            if (judgePhoneNumLength()) {
                checkPhoneNumIsRegisterReq(phoneNumView.getNumStr());
            }
        } else if (curLoginMethod == PWD_LOGIN) {
            curLoginMethod = VERIFICATION_LOGIN;
            changeViewByLoginMethod(false);
        }
        changeTvLoginStatus();
    }

    //点击剪切板的x按钮
    @OnClick(R2.id.iv_close_copy)
    public void onIvCloseCopyClicked() {
        llCopy.setVisibility(View.GONE);
        SoftHideKeyBoardUtil.getInstance().reset();
    }

    //点击剪切板
    @OnClick(R2.id.ll_copy)
    public void onLlCopyClicked() {
        // Pastes the suggested clipboard text into the code boxes.
        verificationCodeView.setText(tvCopy.getText().toString());
    }

    //改变验证码登录与初始状态的view
    private void changeVerifyLoginStatusView(boolean phoneToVerify) {
        // true shows the number label and code boxes and hides entry, third-party, agreement and
        // toggle rows; false restores them. The password row stays hidden either way, since only
        // code mode uses this.
        phoneNumView.setVisibility(phoneToVerify ? View.GONE : View.VISIBLE);
        tvPhoneNum.setVisibility(phoneToVerify ? View.VISIBLE : View.GONE);
        verificationCodeView.setVisibility(phoneToVerify ? View.VISIBLE : View.GONE);
        llPwd.setVisibility(View.GONE);
        llThirdLogin.setVisibility(phoneToVerify ? View.GONE : View.VISIBLE);
        userAgreementView.setVisibility(phoneToVerify ? View.GONE : View.VISIBLE);
        llPwdLogin.setVisibility(phoneToVerify ? View.GONE : View.VISIBLE);

        LoginUtil.getInstance().verifyLoginStatusChange(phoneToVerify, llCopy);
    }

    //改变验证码登录与密码登录的view
    private void changeViewByLoginMethod(boolean verifyToPwd) {
        // Always resets to the number-entry layout with code boxes hidden; only the password row
        // depends on the argument.
        phoneNumView.setVisibility(View.VISIBLE);
        tvPhoneNum.setVisibility(View.GONE);
        verificationCodeView.setVisibility(View.GONE);
        llPwd.setVisibility(verifyToPwd ? View.VISIBLE : View.GONE);
        llThirdLogin.setVisibility(View.VISIBLE);
        userAgreementView.setVisibility(View.VISIBLE);
        llPwdLogin.setVisibility(View.VISIBLE);

        LoginUtil.getInstance().changeLayoutWithKeyBoard(false, llCopy);
    }

    //开始倒计时
    private void startCountDown() {
        // The returned Disposable is kept so the countdown can be cancelled.
        disposable = LoginUtil.getInstance().verifyCodeCountDown(tvLogin);
    }

    //获取验证码
    private void verifyCodeReq() {
        // The result comes back through onGetVerifyCodeSuccess.
        getPresenter().getVerifyCode(phoneNumView.getNumStr());
    }


    //密码登录的网络请求
    private void pwdLoginReq(String numStr, String password) {
        map.clear();
        map.put(LoginPresenter.PARAM_MOBILE, numStr);
        map.put(LoginPresenter.PARAM_PASSWORD, password);
        //华为手机上先隐藏键盘
        if (RomUtils.isHuawei()) KeyboardUtils.hideSoftInput(act);
        getPresenter().prepareLogin(LoginUtil.PWD_LOGIN, map, "");
    }

    //获取电话字符串
    private String getNumStr() {
        return ObjectUtils.isEmpty(phoneNumView) ? "" : phoneNumView.getNumStr();
    }


    @Override
    public void onGetVerifyCodeSuccess() {
        // The first success switches to the code screen, shows the number and starts the
        // countdown; a resend only restarts the countdown. The resend check runs before the flag
        // is set, so a first success starts exactly one countdown. It is ignored if the user has
        // switched to password mode.
        if (curLoginMethod == VERIFICATION_LOGIN) {
            if (hasGetVerify) {
                startCountDown();
            }
            if (!hasGetVerify) {
                hasGetVerify = true;
                changeVerifyLoginStatusView(true);
                tvPhoneNum.setText(getNumStr());
                startCountDown();
            }
        }
    }

    @Override
    public void onCheckPhoneNumIsResisterSuccess(boolean isRegister, String phoneNumber, boolean isByClickSendVerifyBtn) {
        // Only an unregistered number gives feedback; a registered one changes nothing.
        if (!isRegister) {
            ToastUtils.showShort("手机号码未注册");
        }
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        dealLoginSuccess();
    }

    private void dealLoginSuccess() {
        // The event is posted before finishing, so listeners learn the outcome first.
        EventBus.getDefault().post(new LoginSuccessSuccessEvent(true));
        finish(act);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        showCopyClipboard();
    }

    @Override
    public void onResetPwdSuccess(String phoneNumber, String password) {

    }

    @Override
    public void onBindPhoneSuccess(Boolean success) {

    }

    @Override
    public void onRegisterSuccess(String phoneNumber, String password) {

    }

    private void finish(Activity act) {
        // The guard makes repeat calls harmless. It returns when there is no activity or the
        // activity is already finishing, as when dealThirdLoginSuccess calls this after
        // dealLoginSuccess.
        if (ObjectUtils.isEmpty(act) || act.isFinishing()) return;
        act.finish();
    }

    //清除verifycodeView
    private void clearVerifyCode() {
        verificationCodeView.clear();
    }

    //三方登录的回调
    @Subscribe
    public void dealThirdLoginSuccess(ThirdLoginSuccessEvent event) {
        // On success dealLoginSuccess posts and finishes, and the following finish returns at its
        // guard; on failure the activity still finishes, with no event posted.
        if (event.getLoginSuccess()) dealLoginSuccess();
        finish(act);
    }

    //生命周期部分
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering, disposing the countdown and removing the clipboard listener stop the bus,
        // the timer and the clipboard from calling into views being torn down.
        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        if (mClipboardManager != null && mOnPrimaryClipChangedListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        }
    }

    @Override
    protected String getCurrentPageName() {
        // The page name reuses the login button's string.
        return getResources().getString(R.string.user_login);
    }

}
