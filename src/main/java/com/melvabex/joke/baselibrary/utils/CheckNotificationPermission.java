package com.melvabex.joke.baselibrary.utils;

import android.app.Activity;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 检查通知权限
 */
public class CheckNotificationPermission {

    public static boolean isNotificationEnabled(Activity activity) {
        return activity != null && NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }
}
