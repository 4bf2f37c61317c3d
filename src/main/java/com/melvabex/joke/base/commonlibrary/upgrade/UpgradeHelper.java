/*
 * Runs version checks and APK downloads through one shared instance. A VersionCheckBuilder's
 * request is subscribed on an IO thread, and its handler is called on the main thread. A
 * DownloadApkBuilder starts a FileDownloader task whose callbacks drive the dialog, the
 * notification and the listener. The mChecking and mDownloading flags allow one check and one
 * download at a time, and each way a download task ends passes through dismissDownload(), which
 * clears the download flag.
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.componentservice.http.bean.VersionInfo;
import com.melvabex.joke.http.ApiSupport;
import com.melvabex.joke.http.ApiSupportFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * Description    升级更新工具类
 */

public class UpgradeHelper {

    /**
     * Created when the class loads, so the constructor reads the top activity at that moment;
     * first use of the class must happen while an activity is showing.
     */
    private static UpgradeHelper mInstance = new UpgradeHelper();

    /**
     * Set when a check subscribes and cleared on completion or error; while it is set, further
     * checkUpgrade() calls are ignored.
     */
    private boolean mChecking;

    /**
     * Scale for every progress report: the dialog, notification and listener always get max 100
     * and a whole percent.
     */
    private static final int PROGRESS_MAX = 100;

    private ApiSupport mUpgradeApiSupport;

    /**
     * The single id under which the download notification is posted; each update replaces it, and
     * it is cancelled when the download ends.
     */
    private static final int DOWNLOAD_NOTIFICATION_ID = 0x101001;
    /**
     * Set by download() before any UI is shown, and cleared by dismissDownload(), error() or
     * cancelDownload().
     */
    private boolean mDownloading;
    private NotificationManager mNotificationManager;


    private UpgradeHelper() {
        init();
    }

    private void init() {
        mUpgradeApiSupport = ApiSupportFactory.build(new UpgradeApiGroup());
        mNotificationManager = (NotificationManager) ActivityUtils.getTopActivity().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static UpgradeHelper getInstance() {
        if (mInstance == null) {
            mInstance = new UpgradeHelper();
        }
        return mInstance;
    }

    /**
     * Check against any URL returning a raw body. No handler is set, so the caller must add one
     * before check().
     */
    public static VersionCheckBuilder<ResponseBody> newVersionBuilder(String url){
        Observable<ResponseBody> versionCheckRequest = UpgradeHelper.getInstance().getVersionCheckRequest(url);
        VersionCheckBuilder<ResponseBody> versionCheckBuilder = new VersionCheckBuilder<>(versionCheckRequest);
        return versionCheckBuilder;
    }
    public static <T> VersionCheckBuilder<T> newVersionBuilder(Observable<T> observable){
        VersionCheckBuilder<T> versionCheckBuilder = new VersionCheckBuilder<>(observable);
        return versionCheckBuilder;
    }
    /**
     * Check against the fixed endpoint with VersionHandlerDefault already attached, so calling
     * check() is enough.
     */
    public static VersionCheckBuilder<BaseResponse<VersionInfo>> newVersionBuilder(){
        Observable<BaseResponse<VersionInfo>> versionCheckRequest = UpgradeHelper.getInstance().getVersionCheckRequest();
        VersionCheckBuilder<BaseResponse<VersionInfo>> versionCheckBuilder = new VersionCheckBuilder<>(versionCheckRequest);
        versionCheckBuilder.handler(new VersionHandlerDefault());
        return versionCheckBuilder;
    }




    public <T> void checkUpgrade(final VersionCheckBuilder<T> builder ) {
        if (mChecking) {
            LogUtils.i("版本信息正在检查。。。请不要重复请求");
            return;
        }
        // Returns before the flag is set, so a missing request cannot leave the helper stuck in
        // the checking state.
        if (builder.mVersionCheckRequest == null) {
            return;
        }
        mChecking = true;
        // Handlers run on the main thread, which VersionHandlerDefault needs because it builds and
        // shows a dialog.
        builder.mVersionCheckRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T t) {

                        builder.mVersionHandler.handlerVersion(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        builder.mVersionHandler.onError(e);
                        // The flag is cleared only after the handler returns, so a new check
                        // started from inside onError() is still rejected.
                        mChecking = false;
                    }

                    @Override
                    public void onComplete() {
                        mChecking = false;
                    }
                });
    }

    /**
     * Returns null for an empty URL; newVersionBuilder(url) then holds a null request and check()
     * refuses to run.
     */
    Observable<ResponseBody> getVersionCheckRequest(String url) {
        if (mUpgradeApiSupport == null) {
            // init() also re-reads the notification manager from whichever activity is on top now.
            init();
        }
        if(!TextUtils.isEmpty(url)){
            UpgradeApiGroup.UpgradeApiService upgradeApiService = mUpgradeApiSupport.getApiServiceImpl(UpgradeApiGroup.UpgradeApiService.class);
            return upgradeApiService.getAppVersionInfo(url,AppUtils.getAppVersionCode());
        }
        return null;
    }
    Observable<BaseResponse<VersionInfo>> getVersionCheckRequest() {
        if (mUpgradeApiSupport == null) {
            init();
        }
        UpgradeApiGroup.UpgradeApiService upgradeApiService = mUpgradeApiSupport.getApiServiceImpl(UpgradeApiGroup.UpgradeApiService.class);
        return upgradeApiService.getAppVersionInfo(AppUtils.getAppVersionCode());
    }

    public static DownloadApkBuilder newDownloadApkBuilder() {
        return new DownloadApkBuilder();
    }

    private int mDownloadId;

    /**
     * Pauses the task only if one is marked running, then clears the flag. FileDownloader's paused
     * callback then closes the dialog and notification and reports the cancel to the listener.
     */
    public void cancelDownload() {
        if (mDownloading) {
            FileDownloader.getImpl().pause(mDownloadId);
        }
        mDownloading = false;
    }

    void download(final DownloadApkBuilder builder) {
        // A second request while a download runs only logs and shows a toast.
        if (mDownloading) {
            LogUtils.i("已经在下载apk了，请不要重复请求");
            ToastUtils.showShort("正在下载中...");
            return;
        }

        final DownloadApkDialog downloadApkDialog = builder.mDownloadApkDialog.get();
        mDownloading = true;
        if (downloadApkDialog != null) {
            // Resets the dialog to 0 of 100 before it appears, so a reused dialog does not show an
            // old value.
            downloadApkDialog.updateProgress(PROGRESS_MAX, 0);
            downloadApkDialog.show();
        }
        if (builder.mDownloadApkNotificationBuilder != null) {
            DownloadApkNotificationBuilder notificationBuilder = builder.mDownloadApkNotificationBuilder;
            // 在Android O版本中,需要定义ChannelId，否者将会看不到notification的ledLights,showBadge等属性效果。
            // 展示升级Notification
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                //重要性 重要性决定了可以对用户造成多大的打扰
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // The channel is built from the builder's own id and name, and the builder is
                // pointed at that id below, so the notification goes to this channel with lights,
                // vibration and sound turned off.
                NotificationChannel notificationChannel = new NotificationChannel(builder.mDownloadApkNotificationBuilder.mChannelId,
                        builder.mDownloadApkNotificationBuilder.mChannelName, importance);
                // 通知显示闪光
                notificationChannel.enableLights(false);

                //手机振动通知 降为0
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0});
                //关闭声音
                notificationChannel.setSound(null, null);

                mNotificationManager.createNotificationChannel(notificationChannel);

                notificationBuilder.setChannelId(builder.mDownloadApkNotificationBuilder.mChannelId);
            }
            // Posts the first notification before the task starts; later updates use the same id
            // and replace it.
            mNotificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build());
        }

        downloadApk(builder);
    }

    private void downloadApk(final DownloadApkBuilder builder) {
        // FileDownloader is set up with a context before getImpl() creates the task. The returned
        // task id is kept so cancelDownload() can pause it.
        FileDownloader.setup(ActivityUtils.getTopActivity());

        mDownloadId = FileDownloader.getImpl().create(builder.mDownloadUrl)
                .setPath(builder.mDownloadPath)
                .setListener(new FileDownloadListener() {

                    // Last reported percent, kept per task so reports can be throttled.
                    private double currentProgress = 0;

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.iTag("downloadApk","pending : "+soFarBytes);
                        // Tells the listener the download has started once the task enters its
                        // pending state, before any bytes arrive.
                        if (builder.mListener != null) {
                            builder.mListener.onStart();
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        double theProgress = (double)soFarBytes / (double)totalBytes * 100.0d;
                        // Reports only when progress has moved more than one point, or has reached
                        // exactly 100. Example: with 2000 total bytes, 30 bytes gives 1.5 and is
                        // reported as 1; 45 bytes gives 2.25, only 0.75 past 1.5, so it is
                        // skipped.
                        if(theProgress - currentProgress > 1 || theProgress == 100.0d) {
                            currentProgress = theProgress;
                            updateDownloadProgress(PROGRESS_MAX, (int) currentProgress, builder);
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LogUtils.iTag("downloadApk","completed");
                        // Closes the dialog and notification and clears the flag before the file
                        // is installed or passed on.
                        dismissDownload(builder);

                        if (builder.mListener != null) {
                            // With a listener, the caller decides what to do with the file;
                            // without one, the APK is handed straight to the system installer.
                            builder.mListener.onComplete(task.getTargetFilePath());
                        } else {
                            //安装APP
                            AppUtils.installApp(task.getTargetFilePath());
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.iTag("downloadApk","paused soFarBytes:"+soFarBytes);
                        // A pause comes from cancelDownload(), and the listener receives it as an
                        // error.
                        dismissDownload(builder);
                        if (builder.mListener != null) {
                            builder.mListener.onError(new Exception("下载被取消了"));
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        mDownloading = false;
                        LogUtils.iTag("downloadApk","error");
                        dismissDownload(builder);
                        if (builder.mListener != null) {
                            builder.mListener.onError(e);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        LogUtils.iTag("downloadApk","warn");
                        // Reached when FileDownloader finds the same task already running; this
                        // request is closed and reported to the listener as an error.
                        dismissDownload(builder);
                        if (builder.mListener != null) {
                            builder.mListener.onError(new Throwable("已有相同任务正在下载"));
                        }
                    }
                })
                .start();
    }

    /**
     * Shared teardown for the completed, paused, error and warn callbacks. The dialog is dismissed
     * only while it is still showing, and the notification is cancelled only when one was
     * configured.
     */
    private void dismissDownload(DownloadApkBuilder builder) {
        final DownloadApkDialog downloadApkDialog = builder.mDownloadApkDialog.get();
        if (downloadApkDialog != null && downloadApkDialog.isShowing()) {
            downloadApkDialog.dismiss();
        }
        if (builder.mDownloadApkNotificationBuilder != null) {
            mNotificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);
        }
        mDownloading = false;
    }

    /**
     * Sends one progress value to each configured output; the dialog is skipped once it is no
     * longer showing.
     */
    private void updateDownloadProgress(int max, int current, DownloadApkBuilder builder) {
        final DownloadApkDialog downloadApkDialog = builder.mDownloadApkDialog.get();
        if (downloadApkDialog != null && downloadApkDialog.isShowing()) {
            downloadApkDialog.updateProgress(max, current);
        }

        if (builder.mDownloadApkNotificationBuilder != null) {
            // build() makes a new notification from the updated builder, and notify with the same
            // id replaces the one on screen.
            mNotificationManager.notify(DOWNLOAD_NOTIFICATION_ID, builder.mDownloadApkNotificationBuilder.updateProgress(max, current).build());
        }

        if (builder.mListener != null) {
            builder.mListener.onProgressChanged(max, current);
        }
    }
}
