/*
 * Default download dialog: it inflates a layout with a progress bar and a cancel text, and makes
 * it at least four fifths of the screen wide. A cancel tap goes to UpgradeHelper.cancelDownload(),
 * which pauses the task; the paused callback then dismisses this dialog.
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.melvabex.joke.base.commonlibrary.R;

/**
 * Description    默认的下载更新对话框
 */

public class DownloadApkDialogDefault extends DownloadApkDialog{

    private ProgressBar mPbDownload;

    protected DownloadApkDialogDefault(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        init(context, cancelable);
    }

    @Override
    public void updateProgress(int max, int current) {
        if(mPbDownload != null){
            mPbDownload.setMax(max);
            mPbDownload.setProgress(current);
        }
    }

    private void init(Context context,boolean cancelable){
        View root = View.inflate(context, R.layout.dialog_download_apk, null);

        // Example: on a 1080 pixel wide screen this gives 1080 * 4 / 5 = 864. Multiplying before
        // dividing keeps integer division from dropping the fraction early.
        root.setMinimumWidth(ScreenUtils.getScreenWidth() * 4 / 5);
        mPbDownload = root.findViewById(R.id.pb_download);
        TextView tvCancel = root.findViewById(R.id.tv_cancelDownload);
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UpgradeHelper.getInstance().cancelDownload();
            }
        });

        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        // One flag covers both the back key and outside touches. VersionHandlerDefault passes
        // false for forced upgrades, so the dialog then closes only through the cancel text or the
        // end of the download.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
