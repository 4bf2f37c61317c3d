/*
 * Stores app flags in the default SPUtils preference store and derives two show-or-not decisions
 * from them. The permission guide may show while its saved count is below MAX_COUNT and it was not
 * last shown on the current calendar day. Callers record the count and the time themselves through
 * the setters. The notification dialog keeps a three-state value that each read moves forward, so
 * reading it also writes it.
 */
package com.melvabex.joke.streamapp;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.baselibrary.utils.CheckNotificationPermission;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppSPManager {

    /**
     * These are preference keys, and renaming one orphans any value already saved under the old
     * key.
     */
    private static final String FIRST_OPEN_APP= "firstOpenApp";
    private static final String CLICK_TIP_AGAIN= "clickTipAgain";
    private static final String LAST_SHOW_PERMISSION_GUIDE_TIME = "lastShowPermissionGuideTime";
    private static final String COUNT_PERMISSION_GUIDE = "countPermissionGuide";
    private static final String SHOW_NOTIFY_DIALOG = "showNotify";

    /**
     * This is the cap checked in showPermissionGuide, and nothing in this class increments the
     * count.
     */
    public static final int MAX_COUNT = 3;
    public static final int NOTIFY_ALLOW = 1;//允许
    public static final int NOTIFY_DISALLOW = 2;//拒绝
    public static final int NOTIFY_DEFAULT_VALUE = -1;//默认值

    /**
     * 首次启动应用
     * @param firstOpenApp
     */
    public static void setFirstOpenApp(boolean firstOpenApp) {
        SPUtils.getInstance().put(FIRST_OPEN_APP, firstOpenApp);
    }

    /**
     * Reads true until setFirstOpenApp(false) has been saved.
     */
    public static boolean getFirstOpenApp() {
        return SPUtils.getInstance().getBoolean(FIRST_OPEN_APP, true);
    }

    /**
     * 点击不再提示按钮
     * @param clickTipAgain
     */
    public static void setClickTipAgain(boolean clickTipAgain) {
        SPUtils.getInstance().put(CLICK_TIP_AGAIN, clickTipAgain);
    }

    public static boolean getClickTipAgain() {
        return SPUtils.getInstance().getBoolean(CLICK_TIP_AGAIN, false);
    }

    /**
     * 上次展示权限指导时间
     * @param lastTime
     */
    public static void setLastShowPermissionGuideTime(long lastTime) {
        SPUtils.getInstance().put(LAST_SHOW_PERMISSION_GUIDE_TIME, lastTime);
    }

    /**
     * 默认设置2019.06.13
     * @return
     */
    public static long getLastShowPermissionGuideTime () {
        // With nothing stored, this fixed default is compared instead, so the guide shows unless
        // that default falls on today's date.
        return SPUtils.getInstance().getLong(LAST_SHOW_PERMISSION_GUIDE_TIME, 1560396752000L);
    }

    /**
     * 权限指导展示次数
     * @param count
     */
    public static void setCountPermissionGuide(int count) {
        SPUtils.getInstance().put(COUNT_PERMISSION_GUIDE, count);
    }

    public static int getCountPermissionGuide() {
        return SPUtils.getInstance().getInt(COUNT_PERMISSION_GUIDE, 0);
    }

    /**
     * Compares day strings in the default time zone, not elapsed time, so a guide shown at 23:59
     * may show again at 00:01. Example: count 2 and last shown yesterday gives true, while count
     * 3, or last shown today, gives false.
     */
    public static boolean showPermissionGuide() {
        long lastShowPermissionGuideTime = getLastShowPermissionGuideTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String lastDayStr = TimeUtils.millis2String(lastShowPermissionGuideTime, simpleDateFormat);
        String curDayStr = TimeUtils.millis2String(System.currentTimeMillis(), simpleDateFormat);
        return getCountPermissionGuide() < MAX_COUNT && !curDayStr.equals(lastDayStr);
    }

    public static void setShowNotifyDialog(int isAllow) {
        SPUtils.getInstance().put(SHOW_NOTIFY_DIALOG, isAllow);
    }

    /**
     * With notifications off, stored NOTIFY_DEFAULT_VALUE becomes NOTIFY_ALLOW and returns true,
     * then NOTIFY_ALLOW becomes NOTIFY_DISALLOW and returns true, and after that it returns false.
     * With notifications on, it stores NOTIFY_DISALLOW and returns false, so a later switch-off
     * shows nothing.
     */
    public static boolean getShowNotifyDialog() {
        int  isAllow = SPUtils.getInstance().getInt(SHOW_NOTIFY_DIALOG, NOTIFY_DEFAULT_VALUE);
        if (!CheckNotificationPermission.isNotificationEnabled(Utils.getApp())) {
            if (isAllow == NOTIFY_DEFAULT_VALUE) {//默认，弹窗
                setShowNotifyDialog(NOTIFY_ALLOW);
                return true;
            } else if (isAllow == NOTIFY_ALLOW) {//允许
                setShowNotifyDialog(NOTIFY_DISALLOW);
                return true;
            }
        } else {
            //已打开不再弹窗
            setShowNotifyDialog(NOTIFY_DISALLOW);
        }
        return false;
    }
}
