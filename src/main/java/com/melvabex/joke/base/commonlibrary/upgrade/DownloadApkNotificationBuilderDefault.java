/*
 * Default download notification: silent, not auto-cancelled, with a title saying an update is
 * running and a percent in its text. The constructor starts it at 0 so that the first post in
 * UpgradeHelper.download() already shows a bar.
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

/**
 * Description 默认更新notification
 */

public class DownloadApkNotificationBuilderDefault
        extends
        DownloadApkNotificationBuilder {

    private int mIconResId;

    public DownloadApkNotificationBuilderDefault(@NonNull Context context, @NonNull String channelId, @NonNull String channelName, @NonNull int iconResId) {
        super(context, channelId, channelName);

        this.mIconResId = iconResId;

        defaultBuild()
                .setProgress(100, 0, false)
                .setContentText("进度:0%");
    }

    /**
     * Reapplies the shared settings to this same builder and returns it, so each progress update
     * changes one builder instead of making a new one.
     */
    private NotificationCompat.Builder defaultBuild() {

        return setSmallIcon(mIconResId)
                .setAutoCancel(false)
                // channelId
                .setChannelId(mChannelId)
                // 只提醒一次,进度更新时不再重复提醒
                .setOnlyAlertOnce(true)
                // 标题
                .setContentTitle("更新中...")
                // 关闭震动
                .setVibrate(new long[]{0})
                // 关闭声音
                .setSound(null);
    }

    @Override
    public NotificationCompat.Builder updateProgress(int max, int current) {
        // The text treats current as a percent, which holds because UpgradeHelper always passes
        // max 100; for current 37 it reads 进度:37%.
        return defaultBuild()
                .setProgress(max, current, false)
                .setContentText("进度:" + current + "%");
    }
}
