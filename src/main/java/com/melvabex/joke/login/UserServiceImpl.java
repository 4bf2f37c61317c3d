/*
 * Implements UserService by delegating most account queries to the UserManagerUtil singleton and
 * running network flows through a lazily created UserDataEngine. Identity is set up in stages.
 * updateUuid uploads device identifiers and then calls virtualRegister whatever the result, and
 * virtualRegister asks the server for a user only when no user id is stored. getTokenFromNet saves
 * a stored joke-account profile as the current user, fetches a token, and clears the virtual id
 * once a token arrives. The class also wires the home attention fragment to its presenter,
 * forwards follow actions to AttentionLogic, and opens a ReportDialog for articles, comments and
 * user pages.
 */
package com.melvabex.joke.login;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.HeaderUtils;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserService;
import com.melvabex.joke.componentservice.module.userinfo.attention.AttentionUserCallback;
import com.melvabex.joke.login.attention.user.AttentionLogic;
import com.melvabex.joke.login.attention.user.fans.FansActivity;
import com.melvabex.joke.login.attention.user.home.HomeAttentionUserFragment;
import com.melvabex.joke.login.attention.user.home.HomeAttentionUserPresenter;
import com.melvabex.joke.login.data.engine.EngineFactory;
import com.melvabex.joke.login.data.engine.UserDataEngine;
import com.melvabex.joke.login.userinfo.view.ReportDialog;
import com.melvabex.joke.login.utils.UserManagerUtil;
import com.melvabex.joke.login.utils.UserSPManager;

public class UserServiceImpl implements UserService {

    private String TAG = UserServiceImpl.class.getSimpleName();

    /**
     * Built through EngineFactory by the first of virtualRegister, updateUuid or getTokenFromNet
     * to need it, then reused by all three.
     */
    private UserDataEngine mDataEngine;

    @Override
    public void saveUserId(final String userId) {
        // A null or empty id is only logged as a missing-id event, and nothing is stored.
        if (ObjectUtils.isEmpty(userId)) {
            UserActionLog.noGetUserId();
            return;
        }

        UserActionLog.hasGetUserId();

        // A stored id is never overwritten. Only when no id exists yet is a new UserInfo holding
        // just this id saved.
        if(StringUtils.isEmpty(UserManagerUtil.getInstance().getUserId())) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(userId);
            UserManagerUtil.getInstance().saveUserInfo(userInfo);
        }else{
            return;
        }
    }

    @Override
    public boolean isLogin() {
        return UserManagerUtil.getInstance().isLogin();
    }

    @Override
    public UserInfo getUserInfo() {
        return UserManagerUtil.getInstance().getUserInfo();
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        UserManagerUtil.getInstance().updateUserInfo(userInfo);
    }

    @Override
    public void deleteTokenFromCache() {
        UserManagerUtil.getInstance().deleteTokenFromCache();
    }

    @Override
    public String getUserId() {
        return UserManagerUtil.getInstance().getUserId();
    }

    @Override
    public String getToken() {
        return UserManagerUtil.getInstance().getToken();
    }

    @Override
    public void virtualRegister() {

        // Once any user id is stored, this returns at once, so repeated calls from updateUuid do
        // nothing after registration has succeeded.
        if (!ObjectUtils.isEmpty(UserManagerUtil.getInstance().getUserId())) {
            return;
        }

        if (mDataEngine == null) {
            mDataEngine = EngineFactory.getInstance().buildEngine(UserDataEngine.class);
        }

        mDataEngine.virtualRegister(new ApiServiceManager.NetCallback<UserInfo>() {
            // A failed request leaves the stored user unchanged.
            @Override
            public void onFailed(ErrorMsg errorMsg) {

            }

            @Override
            public void onSucceed(UserInfo userInfo) {
                // The user returned by the server replaces whatever is stored; with the id check
                // above, this applies only when no id existed before the call.
                UserManagerUtil.getInstance().saveUserInfo(userInfo);
            }
        });
    }

    @Override
    public boolean judgeJVerification() {
        return false;
    }


    @Override
    public void updateUuid() {

        if (mDataEngine == null) {
            mDataEngine = EngineFactory.getInstance().buildEngine(UserDataEngine.class);
        }

        // Sends the MAC address and a pseudo-unique device id. virtualRegister follows on success
        // and on failure alike, so a device still gets a user id when this upload fails.
        mDataEngine.updateUuid(HeaderUtils.getMacAddress(), HeaderUtils.getUniquePsuedoID(), new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                virtualRegister();
            }

            @Override
            public void onSucceed(Boolean aBoolean) {
                virtualRegister();
            }
        });

    }

    @Override
    public void getTokenFromNet() {
        // There is nothing to do without a virtual id. A successful token fetch below clears that
        // id, so later calls stop here.
        String virtualUserId = UserSPManager.getVirtualUserId();
        LogUtils.eTag(TAG, "virtualUserId::" + virtualUserId);
        if (ObjectUtils.isEmpty(virtualUserId)) {
            return;
        }

        UserInfo userInfo = UserManagerUtil.getInstance().getJokeUserInfo();
        // With no joke-account profile, or one without an id, the virtual id is passed to
        // UserInfoServiceHelper.saveUserId and no token is requested.
        if (userInfo == null || ObjectUtils.isEmpty(userInfo.getId())) {
            LogUtils.eTag(TAG, "未登录");
            UserInfoServiceHelper.getInstance().saveUserId(virtualUserId);
            return;
        }

        // The new UserInfo copies only the id, nickname and avatar from the joke profile. The
        // token is set separately through updateToken once the request below returns.
        UserInfo userInfoNew = new UserInfo();//再存起来
        userInfoNew.setUserId(userInfo.getId());
        userInfoNew.setNickName(userInfo.getNickName());
        userInfoNew.setHeadPic(userInfo.getHeadPic());

        UserManagerUtil.getInstance().saveUserInfo(userInfoNew);

        LogUtils.eTag(TAG, "userInfo::" + userInfoNew.toString());
        // Reads the user back through getUserInfo, so the log shows what was actually stored after
        // saveUserInfo.
        LogUtils.eTag(TAG, "从数据看获取：：" + UserManagerUtil.getInstance().getUserInfo().toString());

        if (mDataEngine == null) {
            mDataEngine = EngineFactory.getInstance().buildEngine(UserDataEngine.class);
        }

        mDataEngine.getToken(new ApiServiceManager.NetCallback<UserInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {

            }

            @Override
            public void onSucceed(UserInfo userInfo) {

                // A response without a user or without a token is ignored, which keeps the virtual
                // id so a later call can try again.
                if (ObjectUtils.isEmpty(userInfo) || ObjectUtils.isEmpty(userInfo.getToken())) {
                    return;
                }

                //保存token,清除虚拟id
                UserSPManager.clearVirtualUserId();
                UserManagerUtil.getInstance().updateToken(userInfo.getToken());
            }
        });
    }

    @Override
    public Fragment getHomeAttentionUserFragment() {
        // The fragment and presenter reference each other. Both links are set before the fragment
        // is returned, so neither side starts without the other.
        HomeAttentionUserFragment homeAttentionUserFragment = new HomeAttentionUserFragment();
        HomeAttentionUserPresenter homeAttentionUserPresenter = new HomeAttentionUserPresenter();
        homeAttentionUserFragment.setPresenter(homeAttentionUserPresenter);
        homeAttentionUserPresenter.setView(homeAttentionUserFragment);
        return homeAttentionUserFragment;
    }


    @Override
    public void attentionUser(String followUserId, AttentionUserCallback attentionUserCallback) {
        // The follow, unfollow and refresh methods forward unchanged to AttentionLogic, which
        // reports through the given callback.
        AttentionLogic.attentionUser(followUserId, attentionUserCallback);
    }

    @Override
    public void cancelAttentionUser(String unFollowUserId, AttentionUserCallback attentionUserCallback) {
        AttentionLogic.cancelAttentionUser(unFollowUserId, attentionUserCallback);
    }

    @Override
    public void refreshAttentionUser(UserInfo userInfo, TextView tvAttention, AttentionUserCallback attentionUserCallback) {
        AttentionLogic.refreshAttentionBtn(userInfo, tvAttention, attentionUserCallback);
    }

    @Override
    public void startFansActivity(Context context, String userId) {
        FansActivity.startActivity(context,userId);
    }

    @Override
    public void showReportDialogArticle(JokeArticle jokeArticle) {
        if(jokeArticle==null){
            return;
        }
        // An article with no author can still be reported, with an empty author id instead of
        // null.
        String userId="";
        if(jokeArticle.author!=null){
            userId=jokeArticle.author.getUserId();
        }
        showReportDialog("文章",userId,jokeArticle.articleId);
    }

    @Override
    public void showReportDialogComment(JokeComment jokeComment) {
        if(jokeComment==null){
            return;
        }
        // As with articles, a comment with no author is reported with an empty author id.
        String userId="";
        if(jokeComment.author!=null){
            userId=jokeComment.author.getUserId();
        }
        showReportDialog("评论",userId,jokeComment.commentId);
    }

    @Override
    public void showReportDialogHomePage(UserInfo userInfo) {
        if(userInfo==null){
            return;
        }
        // null2Length0 turns a null id into an empty string. A user report has no content item, so
        // the content id is empty.
        String userId=StringUtils.null2Length0(userInfo.getUserId());
        showReportDialog("用户",userId,"");
    }

    private void showReportDialog(String type,String otherUseId,String contentId){
        // The dialog is built on whichever activity is currently on top, so it depends on an
        // activity being in the foreground when a report is opened.
        ReportDialog dialog = new ReportDialog(ActivityUtils.getTopActivity());
        dialog.setData(type,otherUseId,contentId);
        dialog.showDialog();

    }
}
