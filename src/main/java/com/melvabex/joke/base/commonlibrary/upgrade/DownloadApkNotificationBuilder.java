/*
 * Notification builder base whose channel id and name UpgradeHelper reads to create a channel on
 * Android O and later. updateProgress must return a builder that UpgradeHelper builds and posts
 * under its single download notification id.
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

/**
 *下载升级时显示的Notification
 *
 */

public abstract class DownloadApkNotificationBuilder
        extends
        NotificationCompat.Builder {

    String mChannelId;

    String mChannelName;


    public DownloadApkNotificationBuilder(@NonNull Context context, @NonNull String channelId, @NonNull String channelName) {
        super(context, channelId);
        this.mChannelName = channelName;
        this.mChannelId = channelId;
    }

    /**
     * 更新Notification
     * @param max 总大小
     * @param current 当前下载到的大小
     */
    public abstract NotificationCompat.Builder updateProgress(int max, int current);
}
