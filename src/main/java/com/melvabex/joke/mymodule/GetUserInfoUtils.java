/*
 * Fetches a user's info through a MyDataEngine that is built on the first call and kept in a
 * static field for all later calls. Each success or failure is passed unchanged to the caller's
 * callback.
 */
package com.melvabex.joke.mymodule;

import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.mymodule.data.engine.EngineFactory;
import com.melvabex.joke.mymodule.data.engine.MyDataEngine;

public class GetUserInfoUtils {
    /**
     * Shared by every call; stays null until the first getUserInfo.
     */
    private static MyDataEngine mDataEngine;

    public static void getUserInfo(String userId,ApiServiceManager.NetCallback<UserInfo> callback){
        if (mDataEngine == null){
            mDataEngine = EngineFactory.getInstance().buildEngine(MyDataEngine.class);
        }
        // The inner callback wraps the caller's callback and forwards failures and successes
        // without changing them.
        mDataEngine.getUserInfo(userId, new ApiServiceManager.NetCallback<UserInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(UserInfo userInfo) {
                callback.onSucceed(userInfo);
            }
        });
    }
}
