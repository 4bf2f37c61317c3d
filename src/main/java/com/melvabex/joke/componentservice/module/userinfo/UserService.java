/*
 * Contract for user account, follow and report operations; UserInfoServiceHelper and
 * UserUIRouterHelper look it up through the component Router by its simple name.
 */
package com.melvabex.joke.componentservice.module.userinfo;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.userinfo.attention.AttentionUserCallback;

public interface UserService {
    void saveUserId(String userId);

    boolean isLogin();

    String getToken();

    UserInfo getUserInfo();

    void updateUserInfo(UserInfo userInfo);

    void deleteTokenFromCache();

    String getUserId();

    void virtualRegister();

    boolean judgeJVerification();

    void updateUuid();

    /**
     * Reached through UserInfoServiceHelper.getTokenForNet, whose name differs from this one.
     */
    void getTokenFromNet();

    Fragment getHomeAttentionUserFragment();

    /**
     * UserInfoServiceHelper calls this only when userInfo is not empty.
     */
    void refreshAttentionUser(UserInfo userInfo, TextView attentionBtn, AttentionUserCallback callback);

    void attentionUser(String attentionUserId, AttentionUserCallback callback);

    void cancelAttentionUser(String attentionUserId, AttentionUserCallback callback);

    /**
     * The only method that UserInfoServiceHelper does not forward; UserUIRouterHelper calls it
     * directly to open the fans screen.
     */
    void startFansActivity(Context context, String userId);

    void showReportDialogArticle(JokeArticle jokeArticle);

    void showReportDialogComment(JokeComment jokeComment);

    void showReportDialogHomePage(UserInfo userInfo);


}
