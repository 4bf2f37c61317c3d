/*
 * Base for the dialog that UpgradeHelper shows while an APK downloads. UpgradeHelper calls
 * updateProgress with max 100 and current 0 just before show(), then with whole percents as bytes
 * arrive; subclasses decide the layout and how progress is drawn.
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Description apk下载进度对话框
 */

public abstract class DownloadApkDialog extends Dialog  {

    public DownloadApkDialog(@NonNull Context context) {
        super(context);
    }

    public DownloadApkDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DownloadApkDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 更新等待下载的进度
     *
     * @param max
     * @param current
     */
    public abstract void updateProgress(int max, int current);

}
