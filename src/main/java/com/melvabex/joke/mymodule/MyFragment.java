/*
 * Drives the personal page: it shows the signed-in user's avatar, nickname, signature and praise,
 * fan and follow counts, a night-mode switch, and entries to other screens. Each time the page is
 * shown or resumed on screen, refreshUI first paints user data cached in the user module. When
 * signed in, it then asks MyContract.Presenter for fresh data, which returns through
 * onGetUserInfoSuccess and is written back to that module. Most click handlers share one gate:
 * without a login from UserInfoServiceHelper they open the login screen instead. newInstance
 * creates the fragment with a MyPresenter attached through MvpUtils.
 */
package com.melvabex.joke.mymodule;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvabex.joke.base.baselibrary.image.MyImageLoaderHelper;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.BaseSPManager;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.baselibrary.utils.NightAndStatusUtils;
import com.melvabex.joke.baselibrary.widget.PersonalDataView;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.bean.VersionInfo;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisServiceHelper;
import com.melvabex.joke.componentservice.module.dataAnalysis.TopPage;
import com.melvabex.joke.componentservice.module.joke.JokeUIRouterHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.mymodule.view.FeedBackActivity;
import com.melvabex.joke.mymodule.view.MySwitchButtonItemView;
import com.melvabex.joke.mymodule.view.SettingActivity;

/**
 *  我的Fragment
 */

public class MyFragment extends BaseMvpFragment<MyContract.Presenter> implements MyContract.View, TopPage {
    @BindView(R2.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R2.id.tv_nickname)
    TextView tvNickname;
    @BindView(R2.id.tv_signature)
    TextView tvSignature;
    @BindView(R2.id.rl_night_mode)
    MySwitchButtonItemView rlNightMode;
    @BindView(R2.id.ll_praise)
    PersonalDataView llPraise;
    @BindView(R2.id.ll_fans)
    PersonalDataView llFans;
    @BindView(R2.id.ll_follow)
    PersonalDataView llFollow;

    /**
     * Host activity captured in initView; every navigation helper here receives it, so the click
     * handlers rely on initView having run first.
     */
    private Activity act;
    /**
     * Latest user data: replaced by the module's cached copy on each refreshUI and by the server
     * copy on success. It may be null, which updateUI turns into empty strings and zero counts.
     */
    private UserInfo userInfo;

    /**
     * refreshUI only sends the server request when getPresenter() is not null, so creating the
     * fragment here is what makes that request possible.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        MyPresenter presenter = new MyPresenter();
        MvpUtils.bindViewAndPresenter(presenter,fragment);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment_my;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        act = getActivity();
        // The switch is set from the stored flag before initListeners attaches its listener, so
        // this initial state does not trigger a mode change.
        rlNightMode.setChecked(BaseSPManager.getNightMode());
        initListeners();
    }

    private void initListeners() {
        rlNightMode.setOnCheckedChangeListener(new MySwitchButtonItemView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener acts only when the switch disagrees with the stored flag. For
                // example, stored false and switched on saves true and then toggles the mode,
                // while an event matching the stored value does nothing, so repeated events cannot
                // toggle twice.
                if (isChecked && !BaseSPManager.getNightMode()){
                    BaseSPManager.saveNightMode(true);
                    NightAndStatusUtils.getInstance().changeNightMode();
                }
                if (!isChecked && BaseSPManager.getNightMode()){
                    BaseSPManager.saveNightMode(false);
                    NightAndStatusUtils.getInstance().changeNightMode();
                }
            }
        });
    }

    @Override
    public void initValues(Bundle arguments) {
        // Registers this page as the current top page ("MY") with the analytics helper at first
        // setup; onHiddenChanged repeats this each time the page is shown again.
        DataAnalysisServiceHelper.getInstance().setTopPage(getTopPage());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible, so returning to this page re-registers the
        // top page, reloads user data and logs the return.
        if (!hidden) {
            DataAnalysisServiceHelper.getInstance().setTopPage(getTopPage());
            refreshUI();
            MyActionLog.returnMyFragement();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while the fragment is hidden or not marked visible to the user skips the
        // refresh and log, so both happen only for the page actually on screen.
        if (!isHidden() && getUserVisibleHint()) {
            refreshUI();
            MyActionLog.returnMyFragement();
        }
    }

    @OnClick(R2.id.tv_article)
    public void onTvCardClicked() {
        // Signed-in users go to their own homepage with the extra argument 0; others are sent to
        // login.
        if(UserInfoServiceHelper.getInstance().isLogin()) {
            UserUIRouterHelper.startPersonalHomepageActivity(act, getUserId(), 0);
        }else{
            startLoginActivity();
        }
    }

    @OnClick(R2.id.tv_praise)
    public void onTvPraiseClicked() {
        if(UserInfoServiceHelper.getInstance().isLogin()) {
            JokeUIRouterHelper.startLikeArticleListActivity(act);
        }else{
            startLoginActivity();
        }
    }

    @OnClick(R2.id.tv_comment)
    public void onTvCommentClicked() {
        // The click is logged before the login check, so it is recorded even for signed-out users.
        MyActionLog.clickMyComment();
        if(UserInfoServiceHelper.getInstance().isLogin()) {
            JokeUIRouterHelper.startMyCommentActivity(act);
        }else{
            startLoginActivity();
        }
    }

    @OnClick(R2.id.tv_collection)
    public void onTvCollectionClicked() {
        // Same order as the comment handler: logged first, then gated by login.
        MyActionLog.clickMyFavorite();
        if(UserInfoServiceHelper.getInstance().isLogin()){
            JokeUIRouterHelper.startCollectListActivity(act);
        }else{
            startLoginActivity();
        }
    }

    private void startLoginActivity() {
        UserUIRouterHelper.startLoginActivity(act);
    }

    @OnClick(R2.id.tv_history)
    public void onTvHistoryClicked() {
        if(UserInfoServiceHelper.getInstance().isLogin()){
            JokeUIRouterHelper.startHistoryListActivity(act);
        }else{
            startLoginActivity();
        }

    }

    @OnClick(R2.id.sdv_avatar)
    public void onSdvAvatarClicked() {
        // judgeLogin navigates first. The avatar click is logged only if the user is signed in at
        // that point, while a signed-out tap is logged inside judgeLogin as a login action.
        judgeLogin();
        if (UserInfoServiceHelper.getInstance().isLogin()) {
            MyActionLog.clickUserAvatar();
        }
    }

    @OnClick(R2.id.tv_nickname)
    public void onTvNicknameClicked() {
        judgeLogin();
        if (UserInfoServiceHelper.getInstance().isLogin()) {
            MyActionLog.clickNickName();
        }
    }

    @OnClick(R2.id.rl_login)
    public void onLlLoginClicked() {
        judgeLogin();
    }

    /**
     * Shared by the avatar, nickname and login-row clicks: signed out opens login and logs the
     * login action, signed in opens the current user's personal homepage.
     */
    private void judgeLogin() {
        if (!UserInfoServiceHelper.getInstance().isLogin()) {
           gotoLoginActivity();
            MyActionLog.clickLoginAction();
        } else {
            UserUIRouterHelper.startPersonalHomepageActivity(act,UserInfoServiceHelper.getInstance().getUserId());

        }
    }

    private void gotoUserInfoActivity() {
        UserUIRouterHelper.startUserInfoActivity(act);
    }

    private void gotoLoginActivity() {
        UserUIRouterHelper.startLoginActivity(act);
    }

    @OnClick(R2.id.ll_fans)
    public void onLlFansClicked() {

        // The fans and follow lists are opened for the current user's id and both need a login.
        if(UserInfoServiceHelper.getInstance().isLogin()){
            UserUIRouterHelper.startFansActivity(act,UserInfoServiceHelper.getInstance().getUserId());
        }else{
            startLoginActivity();
        }
    }

    @OnClick(R2.id.ll_follow)
    public void onLlFollowClicked() {
        if(UserInfoServiceHelper.getInstance().isLogin()){
            UserUIRouterHelper.startAttentionActivity(act,UserInfoServiceHelper.getInstance().getUserId());
        }else{
            startLoginActivity();
        }
    }

    @OnClick(R2.id.rl_market)
    public void onLlMarketClicked() {
        MyActionLog.clickAppPraise();
        MarketUtils.getInstance().goToMarket(act, AppUtils.getAppPackageName());
    }

   @OnClick(R2.id.rl_feedback)
    public void onLlFeedbackClicked() {
        MyActionLog.clickFeedBackAction();
        FeedBackActivity.startActivity();
    }

    @OnClick(R2.id.rl_setting)
    public void onLlSettingClicked() {
        SettingActivity.startActivity();
    }

    /**
     * Two-step refresh: paint at once from the module's cached UserInfo, then, if signed in and a
     * presenter is attached, request fresh data by user id. The reply lands in
     * onGetUserInfoSuccess.
     */
    private void refreshUI() {
        getUserInfoFromUserModule();
        updateUI();
        if (UserInfoServiceHelper.getInstance().isLogin() && getPresenter() != null) {
            getPresenter().getUserInfo(UserInfoServiceHelper.getInstance().getUserId());
        }
    }

    private void getUserInfoFromUserModule() {
        userInfo = UserInfoServiceHelper.getInstance().getUserInfo();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo info) {
        // A null reply is dropped, so the cached data painted by refreshUI stays on screen.
        if (info == null) {
            return;
        }
        // The new data replaces the field and is repainted, then pushed back to the user module so
        // later refreshUI calls start from it.
        this.userInfo = info;
        updateUI();
        updateUserInfo();
    }

    private void updateUserInfo() {
        UserInfoServiceHelper.getInstance().updateUserInfo(userInfo);
    }

    public void updateUI() {
        // Login state, not userInfo, picks the branch. Signed in with no data yet shows an empty
        // nickname, an empty avatar URL (falling back to the error drawable), the default
        // signature and zero counts.
        if (UserInfoServiceHelper.getInstance().isLogin()) {
            MyActionLog.fillUserInfo();
            String headPic = userInfo != null ? userInfo.getHeadPic() : "";
            String nickName = userInfo != null ? userInfo.getNickName() : "";
            tvNickname.setText(nickName);
            MyImageLoaderHelper.with(act).target(sdvAvatar).load(headPic).error(R.drawable.personal_icon_defaultpic).placeHolder(R.drawable.home_icon_loading_defaultpic).execute();
            String signature = userInfo != null ? userInfo.getSignature() : "";
            // A null or empty signature shows the default signature string.
            tvSignature.setText(ObjectUtils.isEmpty(signature) ? StringUtils.getString(R.string.default_user_signature) : signature);
            setPraiseCount(userInfo != null ? userInfo.getUpNum() : 0);
            setFansCount(userInfo != null ? userInfo.getFansNum() : 0);
            setFollowCount(userInfo != null ? userInfo.getFollowNum() : 0);

        } else {
            // The signed-out branch resets every field to the login prompt, default picture,
            // default signature and zero counts, so no data from a previous session is left on
            // screen.
            tvNickname.setText(StringUtils.getString(R.string.my_login_and_register));
            sdvAvatar.setImageResource(R.drawable.personal_icon_defaultpic);
            tvSignature.setText(StringUtils.getString(R.string.default_user_signature));
            setPraiseCount(0);
            setFansCount(0);
            setFollowCount(0);
        }
    }
    public void setPraiseCount(int praiseCount) {
        llPraise.setTvCount(praiseCount);
    }

    public void setFansCount(int fansCount) {
        llFans.setTvCount(fansCount);
    }

    public void setFollowCount(int followCount) {
        llFollow.setTvCount(followCount);
    }

    @Override
    protected String getCurrentPageName() {
        // Page name given to the base class, separate from the "MY" id that getTopPage gives
        // analytics.
        return "我的";
    }


    @Override
    public void onFeedBackSuccess() {} //提交反馈意见成功回调

    @Override
    public void onVersionInfo(VersionInfo info) {} //获取版本信息

    /**
     * Read live from the user module on each call, not from the userInfo field.
     */
    public String getUserId() {
        return UserInfoServiceHelper.getInstance().getUserId();
    }

    @Override
    public String getTopPage() {
        return "MY";
    }
}
