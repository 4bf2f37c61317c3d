/*
 * Opens user-module screens through RouterUtils by host "user" and a path, passing arguments in a
 * Bundle. The fans screen is the exception and is opened through the UserService found in the
 * Router. Each method returns the boolean it gets back, or, for the fans screen, whether the
 * service was found.
 */
package com.melvabex.joke.componentservice.module.userinfo;

import android.content.Context;
import android.os.Bundle;

import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.componentservice.util.RouterUtils;

public class UserUIRouterHelper {
    private static final String HOST = "user";
    private static final String LOGIN_ACTIVITY_PATH = "/loginActivity";
    private static final String FANS_ACTIVITY_PATH = "/FansActivity";
    private static final String PERSONAL_HOMEPAGE_ACTIVITY_PATH = "/personalHomepageActivity";
    private static final String ATTENTION_ACTIVITY_PATH = "/attentionActivity";
    private static final String USERINFO_ACTIVITY_PATH = "/userInfoActivity";
    /**
     * Public bundle keys that the receiving screens can read; CHOOSE_TAB carries one of the tab
     * constants ARTICLE, PRAISED or COMMENT below.
     */
    public static final String USER_ID = "userId";
    private static final String NICK_NAME = "nickName";
    private static final String AVATAR_URL = "avatarUrl";
    public static final String CHOOSE_TAB = "chooseTab";
    private static final String FROM_CLICK_MESSAGE_TAB = "fromClickMessageTab";
    public static final int ARTICLE = 0;
    public static final int PRAISED = 1;
    public static final int COMMENT = 2;

    public static boolean startLoginActivity(Context context) {
        return RouterUtils.goToActivity(context, HOST, LOGIN_ACTIVITY_PATH);
    }

    public static boolean startUserInfoActivity(Context context) {
        return RouterUtils.goToActivity(context, HOST, USERINFO_ACTIVITY_PATH);
    }

    /**
     * Goes through the service instead of a route path. Returns true once the service is found,
     * whatever startFansActivity does, and returns false without any navigation when the service
     * is missing.
     */
    public static boolean startFansActivity(Context context, String userID) {
        UserService service = (UserService) Router.getInstance().getService(UserService.class.getSimpleName());
        if(service != null) {
            service.startFansActivity(context, userID);
            return true;
        }
        return false;
    }

    /**
     * Defaults to the ARTICLE tab, so the bundle carries userId and chooseTab 0.
     */
    public static boolean startPersonalHomepageActivity(Context context, String userID) {
        return startPersonalHomepageActivity(context, userID, ARTICLE);
    }

    public static boolean startPersonalHomepageActivity(Context context, String userID,int chooseTab) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userID);
        bundle.putInt(CHOOSE_TAB, chooseTab);
        return RouterUtils.goToActivityWithBundle(context, HOST, PERSONAL_HOMEPAGE_ACTIVITY_PATH, bundle);
    }

    public static boolean startAttentionActivity(Context context, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        return RouterUtils.goToActivityWithBundle(context, HOST, ATTENTION_ACTIVITY_PATH, bundle);
    }
}
