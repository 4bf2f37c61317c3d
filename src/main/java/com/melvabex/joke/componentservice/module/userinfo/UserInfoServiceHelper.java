/*
 * Process-wide entry point through which other modules reach the user module's UserService without
 * depending on it directly. Each public method first calls getOtherModuleService, which fetches
 * the service from the component Router and caches it, and then forwards the call if a service is
 * present. With no service, queries fall back to false, null or an empty string and commands do
 * nothing, so callers never need a null check for the service itself.
 */
package com.melvabex.joke.componentservice.module.userinfo;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.userinfo.attention.AttentionUserCallback;

public class UserInfoServiceHelper {
    public static UserInfoServiceHelper instance = null;
    private String TAG = UserInfoServiceHelper.class.getSimpleName();
    /**
     * Cached after the first non-empty lookup; while it stays empty, every call repeats the Router
     * lookup, so a service registered later is still picked up.
     */
    private UserService service;

    /**
     * Creates the single instance on first use and checks again inside the class lock, so two
     * threads racing here do not both construct one.
     */
    public static UserInfoServiceHelper getInstance() {
        if (null == instance) {
            synchronized (UserInfoServiceHelper.class) {
                if (null == instance) {
                    instance = new UserInfoServiceHelper();
                }
            }
        }
        return instance;
    }

    public void saveUserId(String userId) {
        getOtherModuleService();
        if (!ObjectUtils.isEmpty(service)) {
            service.saveUserId(userId);
        }
    }

    public boolean isLogin() {
        boolean isLogin = false;
        getOtherModuleService();
        if (!ObjectUtils.isEmpty(service)) {
            isLogin = service.isLogin();
        }
        return isLogin;
    }

    public UserInfo getUserInfo() {
        getOtherModuleService();
        UserInfo userInfo = null;
        if (!ObjectUtils.isEmpty(service)) {
            userInfo = service.getUserInfo();
        }
        return userInfo;
    }

    public void updateUserInfo(UserInfo userInfo) {
        getOtherModuleService();
        if (!ObjectUtils.isEmpty(service)) {
            service.updateUserInfo(userInfo);
        }
    }

    public void deleteTokenFromCache() {
        getOtherModuleService();
        if (!ObjectUtils.isEmpty(service)) {
            service.deleteTokenFromCache();
        }
    }
    /**
     * An empty id gives false without asking the service; otherwise the id must equal getUserId
     * and the user must be logged in. For example, id "42" with a stored user id of "42" but
     * isLogin false gives false.
     */
    public boolean isMine(String id) {
        return !ObjectUtils.isEmpty(id) && id.equals(getUserId()) && isLogin();
    }


    /**
     * Logs the id on every call; a missing service and a null id from the service both come back
     * as an empty string, never null.
     */
    public String getUserId() {
        getOtherModuleService();
        String userId="";
        if (!ObjectUtils.isEmpty(service)) {
            userId=service.getUserId();
        }
        LogUtils.eTag(TAG,"userId::"+userId);
        return StringUtils.null2Length0(userId);
    }

    public String getToken() {
        getOtherModuleService();
        String token = "";
        if (!ObjectUtils.isEmpty(service)) {
            token = service.getToken();
        }
        return StringUtils.null2Length0(token);
    }

    public void virtualRegister() {
        getOtherModuleService();
        if (!ObjectUtils.isEmpty(service)) {
            service.virtualRegister();
        }
    }

    public boolean judgeJVerification() {
        getOtherModuleService();
        boolean jVerify = false;
        if (!ObjectUtils.isEmpty(service)) {
            jVerify = service.judgeJVerification();
        }
        return jVerify;
    }

    public void updateUuid() {
        getOtherModuleService();
        if (!ObjectUtils.isEmpty(service)) {
            service.updateUuid();
        }
    }

    public void getTokenForNet() {
        getOtherModuleService();
        if (!ObjectUtils.isEmpty(service)) {
            service.getTokenFromNet();
        }
    }

    /**
     * Returns null when the service cannot be found, so callers must handle a missing fragment.
     */
    public Fragment getHomeAttentionUserFragment() {
        getOtherModuleService();
        if (ObjectUtils.isNotEmpty(service)) {
            return service.getHomeAttentionUserFragment();
        }
        return null;
    }

    /**
     * Does nothing when the service is missing or userInfo is empty, so the button stays unchanged
     * and the callback is not invoked from here.
     */
    public void refreshAttentionBtn(UserInfo userInfo, TextView attentionBtn, AttentionUserCallback callback) {
        getOtherModuleService();
        if (ObjectUtils.isNotEmpty(service)) {
            if(ObjectUtils.isNotEmpty(userInfo)) {
                service.refreshAttentionUser(userInfo, attentionBtn, callback);
            }
        }
    }

    public void attentionUser(String attentionUserId, AttentionUserCallback callback) {
        getOtherModuleService();
        if (ObjectUtils.isNotEmpty(service)){
            service.attentionUser(attentionUserId, callback);
        }
    }

    public void cancelAttentionUser(String attentionUserId, AttentionUserCallback callback) {
        getOtherModuleService();
        if (ObjectUtils.isNotEmpty(service)) {
            service.cancelAttentionUser(attentionUserId, callback);
        }
    }

    /**
     * The lookup key is the interface's simple name, "UserService", so the service is found only
     * if it was registered under exactly that string.
     */
    private void getOtherModuleService() {
        if (ObjectUtils.isEmpty(service)) {
            service = (UserService) Router.getInstance().getService(UserService.class.getSimpleName());
        }
    }

    public void showReportDialogArticle(JokeArticle jokeArticle) {
        getOtherModuleService();
        if (ObjectUtils.isNotEmpty(service)) {
            service.showReportDialogArticle(jokeArticle);
        }
    }

    public void showReportDialogComment(JokeComment jokeComment) {
        getOtherModuleService();
        if (ObjectUtils.isNotEmpty(service)) {
            service.showReportDialogComment(jokeComment);
        }
    }

    public void showReportDialogHomePage(UserInfo userInfo) {
        getOtherModuleService();
        if (ObjectUtils.isNotEmpty(service)) {
            service.showReportDialogHomePage(userInfo);
        }
    }
}
