/*
 * Reports whether the user allows this app's notifications; a null context yields false instead of
 * throwing.
 */
package com.melvabex.joke.baselibrary.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 检查通知权限
 */
public class CheckNotificationPermission {

    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
