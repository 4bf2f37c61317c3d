/*
 * Static wrappers that store and read app flags in the default SPUtils preferences under fixed
 * keys: night mode, the chosen fragment flag, whether the home auto-play switch tip has appeared,
 * and when the no-WiFi playback tip was last shown.
 */
package com.melvabex.joke.baselibrary.utils;

import com.blankj.utilcode.util.SPUtils;

public class BaseSPManager {

    private static final String NIGHT_MODE = "nightMode";
    private static final String CHOOSE_MY_FRAGMENT = "chooseMyFragment";

    //是否已展示过首页自动播放开关的提示
    private static final String KEY_HOME_HAS_SHOW_SWITCH_AUTO_PLAY = "key_home_has_show_switch_auto_play";
    //记录上次展示非WiFi播放提示的时间
    private static final String KEY_HOME_SHOW_NO_WIFI_PLAY_TIME = "key_home_show_no_wifi_play_time";

    public static void saveNightMode(boolean isNight) {
        SPUtils.getInstance().put(NIGHT_MODE, isNight);
    }

    public static boolean getNightMode() {
        // Defaults to false when nothing is saved, so a fresh install starts in day mode.
        return SPUtils.getInstance().getBoolean(NIGHT_MODE, false);
    }

    public static void saveChooseMyFragment(boolean isChooseMy) {
        SPUtils.getInstance().put(CHOOSE_MY_FRAGMENT, isChooseMy);
    }

    public static void saveHasShowHomeAutoPlaySwitch(boolean has) {
        SPUtils.getInstance().put(KEY_HOME_HAS_SHOW_SWITCH_AUTO_PLAY, has);
    }

    public static boolean getHasShowHomeAutoPlaySwitch() {
        // Relies on SPUtils' own default for a missing key, which is false for getBoolean and -1
        // for getLong below.
        return SPUtils.getInstance().getBoolean(KEY_HOME_HAS_SHOW_SWITCH_AUTO_PLAY);
    }

    public static void saveShowNoWifiHomePlayTime(long time) {
        SPUtils.getInstance().put(KEY_HOME_SHOW_NO_WIFI_PLAY_TIME, time);
    }

    public static long getShowNoWifiHomePlayTime() {
        return SPUtils.getInstance().getLong(KEY_HOME_SHOW_NO_WIFI_PLAY_TIME);
    }


}
