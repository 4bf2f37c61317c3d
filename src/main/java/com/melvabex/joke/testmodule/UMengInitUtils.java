/*
 * Holds one shared instance whose init passes the Application to UMShareAPI.get, so the share API
 * is obtained with the application context.
 */
package com.melvabex.joke.testmodule;

import android.app.Application;

import com.umeng.socialize.UMShareAPI;

/**
 * 友盟分享的初始化
 */
public class UMengInitUtils {

    private static final UMengInitUtils instance = new UMengInitUtils();

    public static UMengInitUtils getInstance() {
        return instance;
    }

    public void init(Application application) {
        UMShareAPI.get(application);
    }
}
