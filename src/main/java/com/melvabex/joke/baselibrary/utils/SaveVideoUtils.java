/*
 * Downloads a video into the shared save folder after asking for storage permissions.
 * downLoadVideo requests read and write external storage through RxPermissions. Only on a grant
 * does it show a toast and start a FileDownloader task writing a millisecond-named .mp4 into
 * getSaveVideoFolderPath. On completion, devices below Android Q pass the file to PhotoSyncUtils,
 * while Q and later copy it through QSavePhotoUtil.SaveVideoFile. A toast then names the folder
 * and the optional listener gets onSuccess. The other download callbacks only log.
 */
package com.melvabex.joke.baselibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.permissions.RxPermissions;
import com.melvabex.joke.baselibrary.R;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;
import com.melvabex.joke.browsephoto.util.PhotoSyncUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

public class SaveVideoUtils {

    /**
     * The activity must be a FragmentActivity, or the cast below throws ClassCastException.
     * operationResultListener may be null.
     */
    public static void downLoadVideo(Activity activity,String downLoadUrl,SavePhotoUtil.OperationResultListener operationResultListener) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
     rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // If the permissions are denied, nothing else happens and the listener is
                        // never called.
                        if (aBoolean) {
                            ToastUtils.showShort("下载中...");
                               String saveFolderPath = SavePhotoUtil.getSaveVideoFolderPath(activity);
                                FileDownloader.getImpl()
                                        .create(QiniuTimestampUrlUtils.getInstance().getVideoTimestampUrl(downLoadUrl))
                                        .setWifiRequired(false)
                                        .setPath(saveFolderPath+"/"+System.currentTimeMillis()+".mp4")
                                        .setListener(new FileDownloadListener() {
                                            @Override
                                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                                // pending and progress only log the bytes so far and
                                                // the total; no progress reaches the caller.
                                                LogUtils.e("下载视频："+soFarBytes+"进度："+totalBytes);
                                            }

                                            @Override
                                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                                LogUtils.e("下载视频："+soFarBytes+"进度："+totalBytes);
                                            }

                                            @Override
                                            protected void blockComplete(BaseDownloadTask task) {
                                                LogUtils.e("下载视频：");
                                            }

                                            @Override
                                            protected void completed(BaseDownloadTask task) {
                                                File file = new File(task.getPath());
                                                // Below Q the file's target path goes to
                                                // PhotoSyncUtils. On Q and later the file is handed
                                                // to QSavePhotoUtil.SaveVideoFile instead.
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                                    PhotoSyncUtils photoSyncUtils = new PhotoSyncUtils();
                                                    photoSyncUtils.sync(activity, task.getTargetFilePath());
                                                }else {
                                                    QSavePhotoUtil.SaveVideoFile(activity,file);
                                                }
                                                // The toast names the folder with the save_path
                                                // string, a different resource from save_media_path,
                                                // which builds the folder below Q.
                                                ToastUtils.showShort("已保存至"+ StringUtils.getString(R.string.save_path)+"文件夹");
                                                if(operationResultListener!=null) {
                                                    operationResultListener.onSuccess();
                                                }
                                            }

                                            @Override
                                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                                LogUtils.e("下载视频：");
                                            }

                                            @Override
                                            protected void error(BaseDownloadTask task, Throwable e) {
                                                // Errors are only logged; the listener gets no
                                                // onFail from this method.
                                                LogUtils.e("下载视频" + e.getMessage());
                                            }

                                            @Override
                                            protected void warn(BaseDownloadTask task) {
                                                LogUtils.e("下载视频warn");
                                            }
                                        }).start();
                           }

                        }
                    });

        }
}
