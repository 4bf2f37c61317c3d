/*
 * Download progress dialog with its own layout. The constructors all lead to the three-argument
 * one, which inflates the view, keeps the progress bar and makes the cancel text stop the download
 * through UpgradeHelper and close the dialog. updateProgress sets the bar's maximum and its
 * position.
 */
package com.melvabex.joke.mymodule;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.melvabex.joke.base.commonlibrary.upgrade.DownloadApkDialog;
import com.melvabex.joke.base.commonlibrary.upgrade.UpgradeHelper;

/**
 * APK下载进度对话框
 */

public class MyDownLoadApkDialog extends DownloadApkDialog {

    private ProgressBar mPbDownload;

    public MyDownLoadApkDialog(@NonNull Context context) {
        // Passes theme 0 on to the two-argument constructor.
        this(context, 0);
    }

    public MyDownLoadApkDialog(@NonNull Context context, int themeResId) {
        // Ends in the main constructor with cancelable set to true and no cancel listener.
        this(context, true, null);
    }

    public MyDownLoadApkDialog(@NonNull Context context, boolean cancelable,
                              @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context, cancelable);
    }

    @Override
    public void updateProgress(int all, int progress) {
        // With updateProgress(200, 50) the bar is a quarter full; the null check only matters if
        // the layout lacks the bar.
        if (mPbDownload != null) {
            mPbDownload.setMax(all);
            mPbDownload.setProgress(progress);
        }
    }

    @Override
    public void show() {

    }

    private void init(Context context, final boolean cancelable) {
        View view = View.inflate(context, R.layout.my_dialog_download_apk, null);
        // At least four fifths of the screen width, for example 864 px on a 1080 px wide screen.
        view.setMinimumWidth(ScreenUtils.getScreenWidth() * 4 / 5);
        // The layout comes from this module, but the ids come from the common library's R, so the
        // layout must use those ids.
        mPbDownload = (ProgressBar) view.findViewById(com.melvabex.joke.base.commonlibrary.R.id.pb_download);
        TextView tvCancel = (TextView) view.findViewById(com.melvabex.joke.base.commonlibrary.R.id.tv_cancelDownload);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消下载
                UpgradeHelper.getInstance().cancelDownload();
                dismiss();
            }
        });

        // Android only accepts window features before content is added, so this must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // The same flag controls both the back key and a touch outside the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
