/*
 * Runs the login module's sign-in flows: one-key phone login through the JVerification SDK, WeChat
 * and QQ login through a routed ShareService, and helpers for the code-entry screens. Each network
 * login goes through thirdLoginReq, which sends a login-type string and a JSON parameter string to
 * UserDataEngine. On success it stores the user through UserManagerUtil and posts
 * ThirdLoginSuccessEvent. The singleton registers itself on the default EventBus, so WeChat and QQ
 * results arrive as ThirdLoginEvent posts in dealThridLogin. The allowFinishActivity flag is
 * shared by the auth page listener and the success path, and decides whether the activity that
 * opened the auth page is finished.
 */
package com.melvabex.joke.login.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luojilab.component.componentlib.router.Router;
import com.tencent.bugly.crashreport.CrashReport;
import com.melvabex.joke.baselibrary.utils.ProgressDialogUtils;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.event.ThirdLoginEvent;
import com.melvabex.joke.componentservice.event.ThirdLoginSuccessEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.share.ShareService;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.UserActionLog;
import com.melvabex.joke.login.data.engine.EngineFactory;
import com.melvabex.joke.login.data.engine.UserDataEngine;
import com.melvabex.joke.login.login.presenter.LoginPresenter;
import com.melvabex.joke.login.login.view.BindPhoneActivity;
import com.melvabex.joke.login.login.view.OtherLoginView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginUtil {
    /**
     * Login-type strings sent to requestLogin. They are not final, so reassigning one changes what
     * every later request sends.
     */
    public static String PWD_LOGIN="MOBILE-PASSWORD"; //登录方式 ----密码登录
    public static String MOBILE_LOGIN="MOBILE-ONLY"; //登录方式 ----手机登录
    public static String VERIFY_LOGIN="MOBILE-CODE"; //登录方式 ----验证码登录
    public static String WECHAT_LOGIN="WECHAT" ; //登录方式 ----微信登录
    public static String QQ_LOGIN="QQ" ; //登录方式 ----QQ登录
    private static volatile LoginUtil instance = null;
    /**
     * Built on the first thirdLoginReq and reused after that.
     */
    private UserDataEngine mDataEngine;
    /**
     * Resolved from the Router on the first WeChat or QQ login. It stays null if no ShareService
     * is registered, and the next login tries the lookup again.
     */
    private ShareService service;
    private String URL_USER="http://203.0.113.10:3004/agreement/userAgreement.html";//用户协议
    private String TAG=LoginUtil.class.getSimpleName();
    /**
     * Reset to true by judgeJVerification and set to false by a successful one-key or WeChat
     * login, so the auth page listener finishes the opening activity only while this is true.
     */
    private boolean allowFinishActivity=true;

    public static LoginUtil getInstance() {

        if (instance == null) {
            synchronized (LoginUtil.class) {
                if (instance == null) {
                    instance = new LoginUtil();
                }
            }
        }
        return instance;
    }




    /**
     * Registering here lets dealThridLogin receive ThirdLoginEvent posts for the singleton's
     * lifetime. Because the instance is created lazily, no events are delivered before the first
     * getInstance call.
     */
    private LoginUtil() {
        EventBus.getDefault().register(this);
    }
    /**
     * Shows the field's text in bold while it has content, and in the default face when it is
     * empty.
     */
    public void changeTextBold(boolean isNotEmpty,EditText editText){
        if (isNotEmpty) {
            editText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            editText.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Disables the view and counts down from 60, one tick per second. Ticks arrive on the main
     * thread, so the view can be updated directly. Disposing the returned Disposable stops further
     * updates.
     */
    public Disposable verifyCodeCountDown(TextView tvCountDown) {
        tvCountDown.setEnabled(false);
        tvCountDown.setText(StringUtils.getString(R.string.user_count_down,60));
      return  Observable.intervalRange(0, 60, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtils.eTag(TAG,"ThreadName::"+Thread.currentThread().getName());
                        // Trace: aLong 0 gives 59, aLong 58 gives 1, and the last value, 59, gives
                        // 0, which re-enables the view and shows the send-again text.
                        long rest=60-aLong-1;
                        LogUtils.eTag(TAG,"rest::"+rest+",,aLong："+"："+aLong);
                        if(rest>0){
                            tvCountDown.setText(StringUtils.getString(R.string.user_count_down,rest));
                        }else{
                            tvCountDown.setEnabled(true);
                            tvCountDown.setText(StringUtils.getString(R.string.user_send_again));
                        }

                    }
                });
    }

    public void setAllowFinishActivity(boolean allowFinishActivity) {
        this.allowFinishActivity = allowFinishActivity;
    }

    /**
     * Returns whether one-key login is available for the top activity. When it is, the auth page
     * is configured and opened. When it is not, only a toast is shown.
     */
    public boolean judgeJVerification() {
        // Reset on each attempt so that a flag cleared by an earlier successful login does not
        // keep the new auth page from finishing its activity.
        allowFinishActivity=true;
        final Activity act = ActivityUtils.getTopActivity();
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(act);
        LogUtils.eTag(TAG,"verifyEnable：："+verifyEnable);
        if(verifyEnable){
            jVerification(act);
        }else {
            ToastUtils.showShort(R.string.user_j_verify_tip);

        }
        return verifyEnable;
    }

    /**
     * The custom UI is set first, so the page opened by loginAuth is built with it.
     */
    private void jVerification(Activity act) {
        setJCustomView(act);
        JVerificationInterface.loginAuth(act,false ,new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                LogUtils.e("huhuhu"+"  content：："+content);
                // Code 6000 is handled as success: content is sent as the login token in a
                // one-entry JSON map and tagged FROM_JVERIFY_LOGIN, so the success path dismisses
                // the auth page. Code 6001 shows a toast only on OPPO ROMs. Other codes are
                // ignored.
                if(code==6000){
                    map.clear();
                    map.put(LoginPresenter.PARAM_LOGINTOKEN,content);
                    thirdLoginReq(MOBILE_LOGIN,GsonUtils.toJson(map),ThirdLoginEvent.FROM_JVERIFY_LOGIN);
                } else if (code == 6001) {
                    if (RomUtils.isOppo()) {
                        ToastUtils.showShort(R.string.user_faile_get_token);
                    }
                }
            }

        },new AuthPageEventListener() {
            @Override
            public void onEvent(int code, String message) {
                // A code-1 page event finishes the activity that opened the auth page, unless a
                // successful login has cleared allowFinishActivity.
                if (code==1) {
                    if (allowFinishActivity) {
                        finishBeforeActivity(act);
                    }
                }
            }
        });
    }
    /**
     * Request map shared across calls. It is cleared before each use, so only the login-token
     * entry is serialized.
     */
    private final Map<String,String> map=new HashMap<>();

    /**
     * Skips a null activity or one that is already finishing, so repeated events do not call
     * finish twice.
     */
    private void finishBeforeActivity(Activity act) {
        if(!ObjectUtils.isEmpty(act)){
            if(!act.isFinishing()){
                act.finish();
            }
        }
    }

    /**
     * Builds the auth page layout: logo and slogan hidden, styled number and login button, a
     * privacy line linking the user agreement, and two custom views, a title label and an
     * OtherLoginView of other login options.
     */
    private void setJCustomView(final Activity act) {

        int text_color_2 = ColorUtils.getColor(R.color.text_color_2);
        int text_color_3 = ColorUtils.getColor(R.color.text_color_3);
        int text_color_10 = ColorUtils.getColor(R.color.text_color_10);
        int text_color_5 = ColorUtils.getColor(R.color.text_color_5);
        int text_color_4 = ColorUtils.getColor(R.color.text_color_4);
        RelativeLayout.LayoutParams layoutParamsT = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        OtherLoginView ll_otherLogin=new OtherLoginView(act);
        ll_otherLogin.setType(OtherLoginView.TYPE_ONE_KEY);
        // Places the other-login row 372 dp below the top of the page.
        layoutParamsT.setMargins(0,ConvertUtils.dp2px(372),0,0);
        ll_otherLogin.setOrientation(LinearLayout.VERTICAL);
        ll_otherLogin.setLayoutParams(layoutParamsT);


        //标题
        TextView tvTileLableT=new TextView(act);
        RelativeLayout.LayoutParams layoutParamsTitle = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTitle.setMargins(ConvertUtils.dp2px(48), 0, 0, 0);
        tvTileLableT.setTextSize(24);
        tvTileLableT.setText(StringUtils.getString(R.string.user_login));
        tvTileLableT.setTextColor(text_color_3);
        tvTileLableT.setLayoutParams(layoutParamsTitle);


        View noTitleBar= LayoutInflater.from(act).inflate(R.layout.user_layout_finish_login,null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(50), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        noTitleBar.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so the back icon is centred vertically and inset 16 dp from
        // the left.
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        layoutParams1.setMargins(ConvertUtils.dp2px(16), 0, 0, 0);
        // This back icon is used as the return button in the privacy page's navigation bar.
        ImageView imageView = new ImageView(act);
        imageView.setImageResource(R.drawable.icon_back);
        imageView.setLayoutParams(layoutParams1);





        // The privacy text width is the screen width in dp minus 40; for example, a 360 dp wide
        // screen gives 320 dp. setPrivacyState(true) together with a hidden checkbox means the
        // terms start accepted, and the page offers no box to untick.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setStatusBarColorWithNav(true)// 导航栏是否与状态栏颜色一致
                .setNavColor(text_color_2) // 导航栏背景颜色

                .setNavText("")// 导航栏标题文字
                .setNavReturnImgPath("login_icon_cancel")// 导航返回按钮图标

                .setLogoHidden(true)


                .setNumberColor(text_color_3)// 手机号字体颜色
                .setNumberSize(20) // 手机号码字体大小
                .setNumFieldOffsetY(97)



                .setLogBtnText(StringUtils.getString(R.string.user_phone_one_key_login))// 登录按钮文字
                .setLogBtnTextColor(text_color_10) // 设置登录按钮文字颜色
                .setLogBtnTextSize(16) //登录按钮字体大小
                .setLogBtnWidth(300) // 登录按钮宽度dp单位
                .setLogBtnHeight(46)// 登录按钮高度dp单位
                .setLogBtnImgPath("login_btn_bg")    // 登录按钮的背景图片(shape、或者drawable中的图片)
                .setLogBtnOffsetY(137) // 登录按钮Y轴偏移

                .setSloganHidden(true)// 运营商文字隐藏
                .setSloganTextColor(text_color_4)  // 运营商文字字体颜色
                .setSloganOffsetY(197)// 运营商文字Y轴偏移

                .setPrivacyTextWidth(ConvertUtils.px2dp(ScreenUtils.getScreenWidth()) - 20 * 2)
                .setPrivacyTextCenterGravity(true)
                .setAppPrivacyOne(StringUtils.getString(R.string.user_agreement), URL_USER)
                .setAppPrivacyColor(text_color_5, ColorUtils.getColor(R.color.text_color_7))
                .setPrivacyOffsetY(20)
                .setPrivacyText("登录即同意", "和", "", "")
                .setPrivacyTextSize(12)




                .setPrivacyState(true)
                .setPrivacyCheckboxHidden(true)



                .setPrivacyNavColor(text_color_2)
                .setPrivacyNavTitleTextColor(text_color_3)
                .setPrivacyNavTitleTextSize(18)

                .setPrivacyNavReturnBtn(imageView)







                .addCustomView(tvTileLableT, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {

                    }
                })
                .addCustomView(ll_otherLogin, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {

                    }
                })
                .build();
        // Installed again on every jVerification call, so the custom views are created with the
        // activity that is opening the page.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }


    /**
     * Starts WeChat login through ShareService. If no service can be resolved, the call does
     * nothing.
     */
    public void wXLogin(Activity context,int from) {
        getOtherModuleService();
        if (!ObjectUtils.isEmpty(service)) {
            service.thirdLogin(context, ThirdLoginEvent.WX_LOGIN_TYPE,from);
        }
    }


    /**
     * Same as wXLogin, but with the QQ login type.
     */
    public void qqLogin(Activity context,int from) {
        getOtherModuleService();
        if (!ObjectUtils.isEmpty(service)) {
            service.thirdLogin(context, ThirdLoginEvent.QQ_LOGIN_TYPE,from);
        }

    }

    /**
     * Resolves ShareService by its simple class name through the component Router. A null result
     * is retried on the next call.
     */
    private void getOtherModuleService() {
        if (ObjectUtils.isEmpty(service)) {
            service = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
        }
    }
    /**
     * Maps WeChat and QQ events to their login-type strings and forwards the event's JSON string
     * and origin. Other login types are ignored. The local map string shadows the map field.
     */
    @Subscribe
    public void dealThridLogin(ThirdLoginEvent event){
        int loginType = event.getLoginType();
        String map = event.getString();
        int from=event.getFrom();
        LogUtils.e("mapStr:::"+map);
        if (loginType == ThirdLoginEvent.WX_LOGIN_TYPE) {
            thirdLoginReq(WECHAT_LOGIN,map,from);
        }else if (loginType==ThirdLoginEvent.QQ_LOGIN_TYPE) {
            thirdLoginReq(QQ_LOGIN,map,from);
        }
    }

    /**
     * Shows a progress dialog on the top activity before sending. Both callbacks hide it, through
     * loginSuccess or loginFail, so the dialog stays up until the request answers.
     */
    private void thirdLoginReq(String loginType,String map,int from) {
        if (ObjectUtils.isEmpty(mDataEngine)) {
            mDataEngine = EngineFactory.getInstance().buildEngine(UserDataEngine.class);
        }
        ProgressDialogUtils.showProgressDialog(ActivityUtils.getTopActivity());
        mDataEngine.requestLogin(loginType, map, new ApiServiceManager.NetCallback<UserInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                loginFail(errorMsg);
            }

            @Override
            public void onSucceed(UserInfo data) {
                loginSuccess(data);
                // Cleared only after the real user has been saved.
                UserSPManager.clearVirtualUserId();  //清除虚拟用户id
                //关闭j验证界面
                if (from == ThirdLoginEvent.FROM_JVERIFY_LOGIN||from== ThirdLoginEvent.WX_LOGIN_TYPE) {
                    setAllowFinishActivity(false);
                    LoginUtil.getInstance().finishJVerify();
                }
                EventBus.getDefault().post(new ThirdLoginSuccessEvent(true));//关闭过度页
                //账号没有绑定手机号时，打开绑定手机号界面
                Boolean bindingMobile = data.getBindingMobile();//未绑定手机:false,已绑定手机:true
                // A null bindingMobile does not open the bind screen; only an explicit false does.
                if (!ObjectUtils.isEmpty(bindingMobile)) {
                    if (!bindingMobile) {
                        BindPhoneActivity.startActivity();
                    }
                }

            }
        });
    }

    /**
     * Saves the user, which also refreshes UserManagerUtil's cache, then tags crash reports with
     * the user id, logs the action and hides the dialog.
     */
    public void loginSuccess(UserInfo userInfo) {
        UserManagerUtil.getInstance().saveUserInfo(userInfo);
        CrashReport.setUserId(userInfo.getUserId());
        UserActionLog.loginSuccess();
        hideProgressDialog();

    }

    /**
     * Hides the dialog before logging the server message and showing it as a toast.
     */
    public void loginFail(ErrorMsg errorMsg) {
        hideProgressDialog();
        UserActionLog.loginFail(errorMsg.getMsg());
        ToastUtils.showShort(errorMsg.getMsg());

    }
    private void hideProgressDialog() {
        ProgressDialogUtils.dismissProgressDialog();
    }

    public void finishJVerify() {
        JVerificationInterface.dismissLoginAuthActivity();
    }

    /**
     * Hides the copy bar and passes phoneToVerify to the keyboard helper as its change-layout
     * flag. Switching back (false) also resets the helper.
     */
    public void verifyLoginStatusChange(boolean phoneToVerify, LinearLayout llCopy) {
        LoginUtil.getInstance().changeLayoutWithKeyBoard(phoneToVerify,llCopy);
        if (!phoneToVerify) {
            LoginUtil.getInstance().reset();
        }
    }

    public void changeLayoutWithKeyBoard(boolean changeLayout,LinearLayout llCopy){
        llCopy.setVisibility(View.GONE);
        SoftHideKeyBoardUtil softHideKeyBoardUtil=SoftHideKeyBoardUtil.getInstance();
        softHideKeyBoardUtil.setChangeLayout(changeLayout);
    }
    public void reset(){
        SoftHideKeyBoardUtil softHideKeyBoardUtil=SoftHideKeyBoardUtil.getInstance();
        softHideKeyBoardUtil.reset();

    }
    /**
     * Offers clipboard text as a code only when the first clip item is exactly six digits.
     * "123456" shows the bar, while "12345", "1234567" or "12a456" leave it hidden. Null views or
     * an empty clipboard return without changes.
     */
    public void showCopyClipboard(LinearLayout llCopy, TextView tvCopy) {
        if (llCopy==null||tvCopy==null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) ActivityUtils.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        String copyContent="";
        ClipData clipData = cmb.getPrimaryClip();
        if (clipData!= null&& clipData.getItemCount()>0){
            if(!ObjectUtils.isEmpty(clipData.getItemAt(0).getText())){
                copyContent=clipData.getItemAt(0).getText().toString();
            }
        }

        if(ObjectUtils.isEmpty(copyContent)||copyContent.length()!=6||!RegexUtils.isMatch("^\\d{6}$", copyContent)){
            return;
        }
        llCopy.setVisibility(View.VISIBLE);
        tvCopy.setText(copyContent);
        SoftHideKeyBoardUtil softHideKeyBoardUtil = SoftHideKeyBoardUtil.getInstance();
        // After the bar becomes visible, the keyboard helper recalculates the content layout to
        // account for it.
        softHideKeyBoardUtil.possiblyResizeChildOfContent();
    }
}
