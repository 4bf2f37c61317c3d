/*
 * Lets a user bind a phone number in two stages on one screen, switched by phoneToVerify: phone
 * entry, then verification-code entry. Typing a full-length number fires a silent registration
 * check and enables the send button. Pressing send switches to code entry, asks the presenter for
 * a code and starts a countdown on the button, and a completed code triggers bindPhone. The
 * countdown's Disposable is shared by the back-to-phone click and onDestroyView, which both
 * dispose it. Only the registration-check and bind results are acted on.
 */
package com.melvabex.joke.login.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.EditTextUtils;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.login.presenter.LoginContract;
import com.melvabex.joke.login.utils.LoginUtil;
import com.melvabex.joke.login.utils.SoftHideKeyBoardUtil;

import io.reactivex.disposables.Disposable;

/**
 * Description 绑定手机号Fragment
 */
public class BindPhoneFragment extends BaseMvpFragment<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.phoneNumView)
    PhoneNumView phoneNumView;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.verificationCodeView)
    VerificationCodeView verificationCodeView;
    @BindView(R.id.tv_bind_tip)
    TextView tvBindTip;
    @BindView(R.id.userAgreementView)
    UserAgreementView userAgreementView;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.ll_copy)
    LinearLayout llCopy;

    /**
     * Host activity, captured in getLayoutId. The skip click and a successful bind finish it.
     */
    private Activity act;
    /**
     * False shows the phone-entry layout and true the code-entry layout. phoneToVerifyChangeStatus
     * and onResume both read it.
     */
    private boolean phoneToVerify;
    /**
     * Countdown subscription from LoginUtil, null until the first send.
     */
    private Disposable disposable;

    public static BindPhoneFragment getInstance() {
        return new BindPhoneFragment();
    }

    @Override
    public int getLayoutId() {
        act = getActivity();
        return R.layout.user_fragment_bind_phone;
    }

    @Override
    public void initView(@Nullable Bundle saveInstance, View rootView) {
        // The clipboard copy bar starts hidden. LoginUtil decides its visibility when the stage
        // changes or when the page resumes in code entry.
        llCopy.setVisibility(View.GONE);
        initListeners();
    }

    @Override
    public void initValues(Bundle bundle) {
    }

    private void initListeners() {
        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean isComplate) {
                // The decision uses phoneNumView's own length check, not the callback's flag.
                // Passing false to the presenter keeps this check silent, with no progress dialog.
                if (phoneNumView.judgePhoneNumLength()) {
                    getPresenter().checkPhoneNumIsResisted(phoneNumView.getNumStr(), false);
                    tvSend.setEnabled(true);
                } else {
                    tvSend.setEnabled(false);
                }
            }
        }, phoneNumView.getEtPhone());

        verificationCodeView.setOnInputCompleteListener(new VerificationCodeView.OnInputComplete() {
            @Override
            public void onInputCompleteListener(String str) {
                // Binds with the number read from phoneNumView at the moment the code is complete.
                getPresenter().bindPhone(phoneNumView.getNumStr(), str);
            }
        });
    }


    @OnClick(R.id.tv_skip)
    public void onTvSkipClicked() {
        act.finish();
    }

    @OnClick(R.id.tv_phone_num)
    public void onTvPhoneNumClicked() {
        // Returns to phone entry. The running countdown is stopped first so it cannot keep
        // changing tvSend, and then the button is re-enabled with its original label.
        phoneToVerify = false;
        if (!ObjectUtils.isEmpty(disposable) && !disposable.isDisposed()) {
            disposable.dispose();
        }
        phoneToVerifyChangeStatus();
        tvSend.setEnabled(true);
        tvSend.setText(StringUtils.getString(R.string.user_get_verify_code));
    }

    @OnClick(R.id.tv_send)
    public void onTvSendClicked() {
        // The layout switches only on the first press. Later presses in code entry resend without
        // touching the layout. Each press requests a code and starts a new countdown stored in
        // disposable.
        if (!phoneToVerify) {
            phoneToVerify = true;
            tvPhoneNum.setText(phoneNumView.getNumStr());
            phoneToVerifyChangeStatus();
        }
        getPresenter().getVerifyCode(phoneNumView.getNumStr());
        startCountDown();
    }

    private void startCountDown() {
        disposable = LoginUtil.getInstance().verifyCodeCountDown(tvSend);
    }

    private void phoneToVerifyChangeStatus() {
        // The widgets toggle as a group so that one stage shows at a time. The copy bar is handed
        // to LoginUtil with the new stage.
        phoneNumView.setVisibility(phoneToVerify ? View.GONE : View.VISIBLE);
        tvPhoneNum.setVisibility(phoneToVerify ? View.VISIBLE : View.GONE);
        verificationCodeView.setVisibility(phoneToVerify ? View.VISIBLE : View.GONE);
        tvBindTip.setVisibility(phoneToVerify ? View.GONE : View.VISIBLE);
        userAgreementView.setVisibility(phoneToVerify ? View.GONE : View.VISIBLE);
        LoginUtil.getInstance().verifyLoginStatusChange(phoneToVerify, llCopy);
    }


    @OnClick(R.id.iv_close_copy)
    public void onIvCloseCopyClicked() {
        llCopy.setVisibility(View.GONE);
        // Closing the bar also resets the soft-keyboard helper.
        SoftHideKeyBoardUtil.getInstance().reset();
    }

    @OnClick(R.id.ll_copy)
    public void onLlCopyClicked() {
        // Fills the code field with the text shown in the copy bar.
        verificationCodeView.setText(tvCopy.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the page resumes in code entry, LoginUtil is asked to show clipboard content in the
        // copy bar.
        if (phoneToVerify) {
            LoginUtil.getInstance().showCopyClipboard(llCopy, tvCopy);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops the countdown from touching tvSend after the views are released.
        if (!ObjectUtils.isEmpty(disposable) && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }


    @Override
    public void onCheckPhoneNumIsResisterSuccess(boolean resister, String mobile, boolean isByClickSendVerifyBtn) {
        // A number that is already registered only produces a warning toast, and the flow
        // continues.
        if (resister) {
            ToastUtils.showShort(getString(R.string.user_bind_has_register_tip));
        }
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {

    }

    @Override
    public void onGetVerifyCodeSuccess() {

    }

    @Override
    public void onRegisterSuccess(String phoneNum, String psd) {

    }

    @Override
    public void onResetPwdSuccess(String phoneNumber, String password) {

    }

    @Override
    public void onBindPhoneSuccess(Boolean aBoolean) {
        // The Boolean result is not inspected, so any successful response finishes the activity.
        ToastUtils.showShort("绑定成功");
        act.finish();
    }

    @Override
    protected String getCurrentPageName() {
        return getResources().getString(R.string.user_bind);
    }
}
