/*
 * Declares the three network calls of this module's data engine. Each takes its request arguments
 * plus an ApiServiceManager.NetCallback that receives either the result or an ErrorMsg.
 */
package com.melvabex.joke.mymodule.data.engine;

import com.melvabex.joke.baselibrary.base.BaseDataEngine;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.bean.VersionInfo;

import java.util.List;

public  interface MyDataEngine extends BaseDataEngine{

    void getUserInfo(String targetId, ApiServiceManager.NetCallback<UserInfo> callback);
    void feedBack(String content, List<String> urlList, ApiServiceManager.NetCallback<Boolean> callback);
    void getVersionInfo(int type, ApiServiceManager.NetCallback<VersionInfo> callback);
}
