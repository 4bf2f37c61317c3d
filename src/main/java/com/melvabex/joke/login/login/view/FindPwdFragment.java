/*
 * Password-reset screen where the user enters a phone number, a six-digit verify code and a new
 * password, then submits them through the presenter. The phone number comes in through the
 * arguments set by newInstance and is written into the phone view in initValues. initView keeps
 * the host activity and attaches text listeners: a complete phone number starts a registration
 * check, and the confirm button is enabled only while all three inputs pass the length rules.
 * Presenter callbacks then either start the send-button countdown, warn about an unregistered
 * number, or reopen LoginActivity with auto-login after a successful reset.
 */
package com.melvabex.joke.login.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.EditTextUtils;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;
import com.melvabex.joke.login.login.presenter.LoginContract;
import com.melvabex.joke.login.utils.LoginUtil;

public class FindPwdFragment extends BaseMvpFragment<LoginContract.Presenter> implements LoginContract.View {

    /**
     * Key under which newInstance stores the phone number and initIntent reads it back.
     */
    private static final String PHONE_NUMBER = "phone_number";
    @BindView(R2.id.ll_close)
    LinearLayout llClose;
    @BindView(R2.id.phoneNumView)
    PhoneNumView phoneNumView;
    @BindView(R2.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    @BindView(R2.id.et_pwd)
    EditText etPwd;
    @BindView(R2.id.iv_see)
    ImageView ivSee;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Set in initView; the close handler finishes this activity, so it relies on initView having
     * run first.
     */
    private Activity act;

    /**
     * Starts false, so the first tap on the eye icon reveals the password and the next one hides
     * it again.
     */
    private boolean pwdSee;

    /**
     * The number travels in the fragment arguments rather than a field, so it is still there if
     * the system recreates the fragment.
     */
    public static FindPwdFragment newInstance(String phoneNum) {
        FindPwdFragment fragment = new FindPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PHONE_NUMBER, phoneNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getCurrentPageName() {
        return getResources().getString(R.string.user_update_pwd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_find_pwd;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        act = getActivity();
        initListeners();
    }

    @Override
    public void initValues(Bundle arguments) {
        initIntent();
    }

    private void initIntent() {
        String phoneNum = "";
        if (getArguments() != null) {
            phoneNum = getArguments().getString(PHONE_NUMBER);
        }
        phoneNumView.setPhoneStr(phoneNum);
    }

    private void initListeners() {
        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean isCompleted) {
                // The registration check is sent only once the phone view reports a full-length
                // number, not on every keystroke.
                if (phoneNumView.judgePhoneNumLength()) {
                    getPresenter().checkPhoneNumIsResisted(phoneNumView.getNumStr(), false);
                }
            }
        }, phoneNumView.getEtPhone());

        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean isCompleted) {
                LoginUtil.getInstance().changeTextBold(isCompleted, etVerifyCode);
            }
        }, etVerifyCode);

        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean isCompleted) {
                LoginUtil.getInstance().changeTextBold(isCompleted, etPwd);
            }
        }, etPwd);

        // One listener is attached to all three fields, so the confirm state is re-evaluated
        // whenever any of them changes.
        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean isCompleted) {
                // The code must be exactly 6 characters and the password at least 6; for example,
                // code "12345" keeps the button disabled, while a 6-character code with password
                // "abc123" enables it (given a full phone number).
                tvConfirm.setEnabled(
                        phoneNumView.judgePhoneNumLength() &&
                        etVerifyCode.getText().toString().length()==6 &&
                        etPwd.getText().toString().length() >= 6);
            }
        }, phoneNumView.getEtPhone(),etVerifyCode,etPwd);
    }

    @OnClick(R2.id.ll_close)
    public void onLlCloseClicked() {
       act.finish();
    }

    @OnClick(R2.id.tv_send)
    public void onTvSendClicked() {
        reqGetVerifyCode();
    }

    @OnClick(R2.id.iv_see)
    public void onIvSeeViewClicked() {
        pwdSee = !pwdSee;
        // The input type is rebuilt as the text class plus either the visible-password or the
        // password variation, which switches between plain and masked display.
        int inputType = EditorInfo.TYPE_CLASS_TEXT | (pwdSee ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPwd.setInputType(inputType);
        ivSee.setBackgroundResource(pwdSee ? R.drawable.login_input_icon_visible : R.drawable.logup_input_icon_invisible);
        // Moves the cursor back to the end after the input type change, so typing continues after
        // the existing text.
        EditTextUtils.moveCursorToLast(etPwd);
    }

    @OnClick(R2.id.tv_confirm)
    public void onTvConfirmClicked() {
        // Sends the current field texts unchanged; the length rules are enforced only through the
        // enabled state set in initListeners.
        getPresenter().resetPwd(phoneNumView.getNumStr(), etVerifyCode.getText().toString(), etPwd.getText().toString());
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        // The countdown on the send button starts only after the presenter reports that the code
        // request succeeded.
        LoginUtil.getInstance().verifyCodeCountDown(tvSend);
    }

    @Override
    public void onRegisterSuccess(String phoneNumber, String password) {

    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {

    }

    @Override
    public void onResetPwdSuccess(String phoneNumber, String password) {
        // Passes the phone number, the new password and true for auto-login, which are the extras
        // LoginActivity.onNewIntent checks before logging in automatically.
        LoginActivity.startActivity(phoneNumber, password, true);
    }

    @Override
    public void onBindPhoneSuccess(Boolean bindSuccessful) {

    }

    @Override
    public void onCheckPhoneNumIsResisterSuccess(boolean isRegister, String phoneNum, boolean isByClickSendVerifyBtn) {
        // Only an unregistered number gives feedback; a registered one passes silently.
        if(!isRegister){
            ToastUtils.showShort(getString(R.string.user_phone_num_no_exist));
        }
    }

    /**
     * Unlike the phone listener, this sends whatever the phone view holds, without a length check.
     */
    private void reqGetVerifyCode() {
        getPresenter().getVerifyCode(phoneNumView.getNumStr());
    }
}
