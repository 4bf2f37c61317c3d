/*
 * Download listener that reacts only when the APK download completes: it then posts an
 * ApkDownLoadSuccessEvent carrying the VersionInfo given at construction. Start, progress and
 * error callbacks do nothing.
 */
package com.melvabex.joke.mymodule;

import com.melvabex.joke.base.commonlibrary.upgrade.DownloadApkListener;
import com.melvabex.joke.componentservice.event.ApkDownLoadSuccessEvent;
import com.melvabex.joke.componentservice.http.bean.VersionInfo;

import org.greenrobot.eventbus.EventBus;

public class ApkDownLoadListener implements DownloadApkListener {
    private VersionInfo versionInfo;

    public ApkDownLoadListener(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgressChanged(int max, int total) {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete(String filepath) {
        // The file path is not forwarded; subscribers receive only the success flag and the
        // version info.
        EventBus.getDefault().post(new ApkDownLoadSuccessEvent(true, versionInfo));
    }
}
