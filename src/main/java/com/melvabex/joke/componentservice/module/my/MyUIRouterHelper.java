/*
 * Builds navigations into the "mymodule" host through RouterUtils: the my screen, the settings
 * screen and a web view whose content is chosen by an int sent in a Bundle under key "type". Each
 * method returns the boolean that RouterUtils gives back.
 */
package com.melvabex.joke.componentservice.module.my;

import android.content.Context;
import android.os.Bundle;

import com.melvabex.joke.componentservice.util.RouterUtils;

public class MyUIRouterHelper {

    private static final String HOST = "mymodule";
    private static final String LOGIN_ACTIVITY_PATH = "/myActivity";
    private static final String WEBVIEW_ACTIVITY_PATH = "/webViewActivity";
    private static final String SETTING_ACTIVITY_PATH = "/settingActivity";
    /**
     * Values for startWebViewActivity's type argument.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_PRIVATE = 2;
    private static final String TYPE = "type";

    public static boolean startMyActivity(Context context) {
        return RouterUtils.goToActivity(context, HOST, LOGIN_ACTIVITY_PATH);
    }

    /**
     * 跳转到webView
     *
     * @param context
     * @param type    1 用户协议  2 隐私协议
     * @return
     */
    public static boolean startWebViewActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        // Stored under key "type"; per the doc, TYPE_USER (1) and TYPE_PRIVATE (2) are the
        // accepted values.
        bundle.putInt(TYPE, type);
        return RouterUtils.goToActivityWithBundle(context, HOST, WEBVIEW_ACTIVITY_PATH, bundle);
    }

    public static boolean startSettingActivity(Context context) {
        return RouterUtils.goToActivity(context, HOST, SETTING_ACTIVITY_PATH);
    }
}
