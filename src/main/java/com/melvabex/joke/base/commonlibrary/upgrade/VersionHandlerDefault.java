/*
 * Default reaction to a version check: when the server's version code is higher than the installed
 * one, it starts an APK download with the default dialog and notification; otherwise it does
 * nothing.
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.base.commonlibrary.R;
import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.componentservice.http.bean.VersionInfo;
import com.melvabex.joke.base.commonlibrary.upgrade.constant.CommonLibFilePathConstant;

import java.io.File;

/**
 * Description    升级的默认处理
 */

public class VersionHandlerDefault implements VersionHandler<BaseResponse<VersionInfo>> {

    @Override
    public void handlerVersion(BaseResponse<VersionInfo> versionResult) {
        // Equal version codes count as up to date: with 12 installed, a server value of 12 does
        // nothing and 13 starts the download.
        if (AppUtils.getAppVersionCode() >= versionResult.getData().getVersionCode()) {
            //暂时没有新版本
            return;
        }

        String apkUrl = versionResult.getData().getDownLoadUrl();

        // For directory D, version name 2.1 and time 12345, this builds D/upgrade2.1-12345.apk;
        // the time part gives each download its own file name.
        String path = CommonLibFilePathConstant.UPGRADE_APK_DIR_PATH + File.separator + "upgrade" + versionResult.getData().getVersionName() + "-" + System.currentTimeMillis() + ".apk";
        boolean isForceUpgrade = versionResult.getData().isForcedUpdate();
        // A forced upgrade makes the dialog non-cancelable, so neither the back key nor an outside
        // touch can close it.
        UpgradeHelper.newDownloadApkBuilder()
                .mustUpgrade(isForceUpgrade)
                // dialog
                .dialog(new DownloadApkDialogDefault(ActivityUtils.getTopActivity(),!isForceUpgrade,null))
                // Notification
                .notifycation(new DownloadApkNotificationBuilderDefault(ActivityUtils.getTopActivity(), "channel_id_upgrade","版本升级", R.drawable.ic_launcher))
                .download(apkUrl, path);
        LogUtils.i("VersionHandlerDefault result:" + versionResult.getData().toString());
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        LogUtils.i("VersionHandlerDefault onError:" + e.getMessage());
    }
}
