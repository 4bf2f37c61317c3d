/*
 * Stores the user's video and push switches as booleans in the default SPUtils preferences, one
 * key per switch. Each getter returns the saved value once the user has set one, and otherwise a
 * default. Most defaults are false; the two auto-play switches take theirs from the remote config,
 * and good-content push uses the current notification permission. Because defaults are computed on
 * every read, an unsaved switch follows later changes in config or permission.
 */
package com.melvabex.joke.mymodule;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.melvabex.joke.baselibrary.utils.CheckNotificationPermission;
import com.melvabex.joke.componentservice.module.config.ConfigServiceHelper;

public class SPManagerUtils {

    private static final String ALLOW_PLAY_NOT_WIFI = "allowPlayNoWiFi";//允许非wifi播放视频
    private static final String AUTO_PLAY_WIFI = "autoPlayWiFi";
    private static final String ALLOW_AUTO_PLAY_NO_WIFI = "allowAutoPlayNoWifi";//非wifi自动播放视频
    private static final String PUSH_GOOD_CONTENT = "push_good_content";//推送优质内容
    private static final String PUSH_MESSAGE = "push_message";//推送互动消息
    private static final String PUSH_SYSTEM_MESSAGE = "push_system_message";//推送系统通知

    public static void saveAllowPlayNotWiFi(boolean isAllowPlay) {
        SPUtils.getInstance().put(ALLOW_PLAY_NOT_WIFI, isAllowPlay);
    }

    public static boolean getAllowPlayNotWiFi() {
        return SPUtils.getInstance().getBoolean(ALLOW_PLAY_NOT_WIFI, false);
    }


    public static void saveAutoPlayWiFi(boolean isAutoPlay) {
        SPUtils.getInstance().put(AUTO_PLAY_WIFI, isAutoPlay);
    }


    public static boolean getAutoPlayWifi() {
        // Read on every call, so a config refresh changes the result until the user saves a
        // choice. For example, config true and no saved key gives true.
        boolean defAutoPlayWifi = ConfigServiceHelper.getConfig().getWifi_auto();
        return SPUtils.getInstance().getBoolean(AUTO_PLAY_WIFI, defAutoPlayWifi);
    }

    public static void saveAllowAutoPlayNoWifi(boolean allowAutoPlayNoWifi) {
        SPUtils.getInstance().put(ALLOW_AUTO_PLAY_NO_WIFI, allowAutoPlayNoWifi);
    }

    public static boolean getAllowAutoPlayNoWifi() {
        boolean defNotWifiAutoPlay = ConfigServiceHelper.getConfig().notWifiAutoPlay();
        return SPUtils.getInstance().getBoolean(ALLOW_AUTO_PLAY_NO_WIFI, defNotWifiAutoPlay);
    }


    public static void savePushGoodContent(boolean isAllowPush) {
        SPUtils.getInstance().put(PUSH_GOOD_CONTENT, isAllowPush);
    }

    public static boolean getPushGoodContent() {
        //未开启系统通知默认false  开启系统通知默认true
        boolean defaultPushContent;
        // The check runs against whichever activity is on top when this is called, so the default
        // is true only while that check passes.
        if (CheckNotificationPermission.isNotificationEnabled(ActivityUtils.getTopActivity())) {
            defaultPushContent = true;
        } else {
            defaultPushContent = false;
        }
        //用户未操作保持默认值 用户操作后保持用户操作的值
        return SPUtils.getInstance().getBoolean(PUSH_GOOD_CONTENT, defaultPushContent);
    }

    public static void savePushMessage(boolean isAllowPush) {
        SPUtils.getInstance().put(PUSH_MESSAGE, isAllowPush);
    }

    /**
     * Interaction and system message push default to false and do not depend on notification
     * permission.
     */
    public static boolean getPushMessage() {
        return SPUtils.getInstance().getBoolean(PUSH_MESSAGE, false);
    }

    public static void savePushSystemMessage(boolean isAllowPush) {
        SPUtils.getInstance().put(PUSH_SYSTEM_MESSAGE, isAllowPush);
    }

    public static boolean getPushSystemMessage() {
        return SPUtils.getInstance().getBoolean(PUSH_SYSTEM_MESSAGE, false);
    }

}
