/*
 * Declares the user account operations the login data layer offers: phone checks, login,
 * verification codes, registration, password reset, uuid and phone binding, token, profile updates
 * and user lists. Single-result operations report through a NetCallback's onFailed or onSucceed.
 * The three list queries instead return an Observable that the caller subscribes to.
 */
package com.melvabex.joke.login.data.engine;

import com.melvabex.joke.baselibrary.base.BaseDataEngine;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.ApiServiceManager;

import io.reactivex.Observable;

import java.util.List;

public interface UserDataEngine extends BaseDataEngine {
    void   requestCheckPhoneNumIsResister(String phoneNum, ApiServiceManager.NetCallback<Boolean> callback);

    void  requestLogin(String loginType, String content, ApiServiceManager.NetCallback<UserInfo> callback);

    void getVerifyCode(String phoneNum, ApiServiceManager.NetCallback<Boolean> callback);
    void checkVerifyCode(String phoneNum, String captcha, ApiServiceManager.NetCallback<Boolean> callback);
    void register(String phoneNumber, String password, String verifyCode, String userId,
                  ApiServiceManager.NetCallback<UserInfo> callback);

    /**
     * Here captcha comes before password; the implementation reorders them for the service call.
     */
    void resetPwd(String phoneNumber, String captcha, String password,
                  ApiServiceManager.NetCallback<Object> callback);

    void updateUuid(String uuid, String oldUuid, ApiServiceManager.NetCallback<Boolean> apiCallback);

    void bindPhone(String phoneNumber, String captcha,
                   ApiServiceManager.NetCallback<Boolean> apiCallback);

    void getToken(ApiServiceManager.NetCallback<UserInfo> apiCallback);

    void updateUserInfo(String name, String headUrl, int sex, String signature,
                        ApiServiceManager.NetCallback<UserInfo> apiCallback);

    /**
     * Each list query passes its string arguments unchanged to the service call of the same name,
     * and the implementation emits an empty list rather than null.
     */
    Observable<List<UserInfo>> getKOLUserList(String lastRegistTime);

    Observable<List<UserInfo>>  getFansList(String userId, String lastFollowTime);
    Observable<List<UserInfo>>  getAttentionUserList(String userId, String lastFollowTime);

    void virtualRegister(ApiServiceManager.NetCallback<UserInfo> apiCallback);
}
