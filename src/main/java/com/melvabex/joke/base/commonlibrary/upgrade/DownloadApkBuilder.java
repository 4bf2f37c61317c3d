/*
 * Collects the settings for one APK download through chained setters, then hands itself to
 * UpgradeHelper, which reads these package-private fields directly. Call the setters before
 * download(), because download() starts the transfer at once.
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

import java.lang.ref.WeakReference;

public  class DownloadApkBuilder {

    /**
     * Held weakly so a running download does not keep the dialog, and its activity, alive.
     * Starting from an empty reference lets UpgradeHelper call get() without first checking the
     * reference for null.
     */
    WeakReference<DownloadApkDialog> mDownloadApkDialog = new WeakReference<>(null);
    DownloadApkNotificationBuilder mDownloadApkNotificationBuilder;
    DownloadApkListener mListener;
    boolean mIsMustUpgrade;
    String mDownloadUrl;

    String mDownloadPath;

    /**
     * Package-private, so instances come from UpgradeHelper.newDownloadApkBuilder().
     */
    DownloadApkBuilder() {
    }

    /**
     * 下载时显示的dialog
     *
     * @param dialog
     * @return this
     */
    public DownloadApkBuilder dialog(DownloadApkDialog dialog) {
        mDownloadApkDialog = new WeakReference<>(dialog);
        return this;
    }

    /**
     * 下载时显示的Notification
     *
     * @param builder
     * @return this
     */
    public DownloadApkBuilder notifycation(DownloadApkNotificationBuilder builder) {
        mDownloadApkNotificationBuilder = builder;
        return this;
    }

    /**
     * 下载监听器，若不设置将使用默认处理
     *
     * @param listener
     * @return this
     */
    public DownloadApkBuilder listener(DownloadApkListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 是否强制升级,默认为不强制升级
     *
     * @param isMustUpgrade
     * @return this
     */
    public DownloadApkBuilder mustUpgrade(boolean isMustUpgrade) {
        mIsMustUpgrade = isMustUpgrade;
        return this;
    }

    /**
     * 执行下载
     *
     * @param downloadUrl  下载地址
     * @param downloadPath 下载保存文件的路径
     */
    public void download(String downloadUrl, String downloadPath) {
        this.mDownloadUrl = downloadUrl;
        this.mDownloadPath = downloadPath;
        // With no listener set, UpgradeHelper installs the finished APK itself.
        UpgradeHelper.getInstance().download(this);
    }
}
