/*
 * Opens the discover module's main screen by passing the fixed host and path to
 * RouterUtils.goToActivity and returning its boolean result.
 */
package com.melvabex.joke.componentservice.module.discover;

import android.content.Context;

import com.melvabex.joke.componentservice.util.RouterUtils;

public class DiscoverUIRouterHelper {


    private static final String HOST = "discovermodule";
    private static final String DISCOVER_ACTIVITY_PATH = "/discoverActivity";

    /**
     * 打开发现主页面
     */
    public static boolean startDiscoverActivity(Context context) {
        return RouterUtils.goToActivity(context, HOST, DISCOVER_ACTIVITY_PATH);
    }

}
