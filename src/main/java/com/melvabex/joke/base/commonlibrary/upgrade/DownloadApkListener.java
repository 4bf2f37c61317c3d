/*
 * Callbacks across one APK download: start, progress counts, the saved file's path, or the error.
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

/**
 * 安装包下载的进度回调
 */
public interface DownloadApkListener {

    void onStart();

    void onProgressChanged(int max, int total);

    void onComplete(String filepath);

    void onError(Throwable t);
}
