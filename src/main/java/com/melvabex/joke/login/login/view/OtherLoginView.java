/*
 * A vertical bar of alternative login options whose phone item changes meaning with setType. In
 * TYPE_PHONE mode the phone item offers one-key login: it requests READ_PHONE_STATE through
 * RxPermissions and, on grant, hands off to LoginUtil.judgeJVerification. In TYPE_ONE_KEY mode it
 * closes the JVerification auth screen to return to manual entry. QQ and WeChat clicks delegate to
 * LoginUtil, passing the view's context cast to Activity.
 */
package com.melvabex.joke.login.login.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.componentservice.event.ThirdLoginEvent;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;
import com.melvabex.joke.login.utils.LoginUtil;

import io.reactivex.functions.Consumer;

public class OtherLoginView extends LinearLayout{
    /**
     * setType and the click handler compare against these; any other type leaves the phone item
     * unset and makes its click do nothing.
     */
    public static int TYPE_PHONE = 1;//手动登录
    public static int TYPE_ONE_KEY = 2;//一键登录
    @BindView(R2.id.tl_phone_login)
    ThirdLoginView tlPhoneLogin;
    @BindView(R2.id.tl_qq_login)
    ThirdLoginView tlQqLogin;
    @BindView(R2.id.tl_wechat_login)
    ThirdLoginView tlWechatLogin;

    private int curType;
    private RxPermissions rxPermissions;

    public OtherLoginView(Context context) {
        this(context, null);
    }

    public OtherLoginView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherLoginView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.user_one_login_customview, this);
        // Binds the inflated children, which must happen before setType touches tlPhoneLogin.
        ButterKnife.bind(view);
    }

    public void setType(int type){
        curType = type;

        // The item advertises the other mode: the one-key screen shows a phone-login entry, and
        // manual entry shows a one-key entry.
        if (curType == TYPE_ONE_KEY){
            tlPhoneLogin.setContent(getResources().getDrawable(R.drawable.user_selector_phone),
                    StringUtils.getString(R.string.user_phone_login));
        }else if (curType == TYPE_PHONE){
            tlPhoneLogin.setContent(getResources().getDrawable(R.drawable.user_selector_one_key),
                    StringUtils.getString(R.string.user_one_key_login));
        }
    }

    @OnClick(R2.id.tl_phone_login)
    public void onTvPhoneLoginClicked() {
        if (curType == TYPE_PHONE){
            // Created on first click from the top activity, which must be a BaseActivity, then
            // reused on later clicks.
            if (ObjectUtils.isEmpty(rxPermissions)) rxPermissions = new RxPermissions((BaseActivity) ActivityUtils.getTopActivity());
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // A null or false result counts as denied.
                    if (!ObjectUtils.isEmpty(aBoolean) && aBoolean){
                        LoginUtil.getInstance().judgeJVerification();
                    }else{
                        ToastUtils.showShort("请打开获取手机信息权限");
                    }
                }
            });
        } else if (curType == TYPE_ONE_KEY){
            // Sets the allow-finish flag to false, then dismisses the JVerification auth screen.
            LoginUtil.getInstance().setAllowFinishActivity(false);
            JVerificationInterface.dismissLoginAuthActivity();
        }
    }

    @OnClick(R2.id.tl_wechat_login)
    public void onTvWechatLoginClicked() {
        // The context must be an Activity or the cast fails; unlike the QQ path, this does not
        // dismiss the auth screen.
        LoginUtil.getInstance().wXLogin((Activity) getContext(),ThirdLoginEvent.FROM_JVERIFY_LOGIN);
    }

    @OnClick(R2.id.tl_qq_login)
    public void onTvQqLoginClicked() {
        // Starts QQ login first, then sets the allow-finish flag to false and dismisses the auth
        // screen.
        LoginUtil.getInstance().qqLogin((Activity) getContext(),ThirdLoginEvent.FROM_JVERIFY_LOGIN);
        LoginUtil.getInstance().setAllowFinishActivity(false);
        JVerificationInterface.dismissLoginAuthActivity();
    }
}
