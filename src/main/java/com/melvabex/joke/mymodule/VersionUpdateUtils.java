/*
 * Checks the server for a newer app version and drives its download and install.
 * checkVersionUpdate sends the installed version code and passes any answer to downloadApk with no
 * toasts. downloadApk skips versions not marked as updated, offers the install dialog when the APK
 * already sits at its download path, and otherwise starts a download. The path from getDownPath is
 * shared by the exists check, the download target and installApk, so all three refer to the same
 * file.
 */
package com.melvabex.joke.mymodule;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.base.commonlibrary.upgrade.UpgradeHelper;
import com.melvabex.joke.base.commonlibrary.upgrade.constant.CommonLibFilePathConstant;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.VersionInfo;
import com.melvabex.joke.mymodule.data.engine.EngineFactory;
import com.melvabex.joke.mymodule.data.engine.MyDataEngine;

import java.io.File;

public class VersionUpdateUtils {

    private static MyDataEngine mDataEngine;

    public static void checkVersionUpdate() {
        // The engine is built once, on first use, and kept in the static field for later checks.
        if (mDataEngine == null) {
            mDataEngine = EngineFactory.getInstance().buildEngine(MyDataEngine.class);
        }
        mDataEngine.getVersionInfo(AppUtils.getAppVersionCode(), new ApiServiceManager.NetCallback<VersionInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                MyActionLog.checkVersionUpdateFail(errorMsg.getMsg());
            }
            @Override
            public void onSucceed(VersionInfo versionInfo) {
                // False keeps the toasts quiet for automatic checks; a caller from settings passes
                // true to get feedback.
                downloadApk(versionInfo, false);
            }
        });
    }


    public static void downloadApk(VersionInfo versionInfo, boolean fromSetting) {
        if (versionInfo == null) return;
        boolean updated = versionInfo.isUpdated();
        if (!updated) {
            if (fromSetting) {
                ToastUtils.showShort("当前版本已是最新版本~");
            }
            return;
        }
        //已经下载过了 提醒安装
        if (hasDownLoad(versionInfo)) {
            showNewVersionCode(versionInfo);
            return;
        }

        if (fromSetting) {
            ToastUtils.showShort("新版本开始下载~");
        }

        UpgradeHelper.newDownloadApkBuilder()
                .mustUpgrade(versionInfo.getForcedUpdate())
                .dialog(new MyDownLoadApkDialog(ActivityUtils.getTopActivity()))
                .listener(new ApkDownLoadListener(versionInfo))
                .download(QiniuTimestampUrlUtils.getInstance().getApkTimestampUrl(versionInfo.getDownLoadUrl()), getDownPath(versionInfo));
    }

    /**
     * 弹出弹框，提醒安装
     */
    public static void showNewVersionCode(VersionInfo versionInfo) {
        NewVersionDialog newVersionDialog = new NewVersionDialog(ActivityUtils.getTopActivity());
        // showDialog must come before setContent because the description view is bound only once
        // the dialog is shown.
        newVersionDialog.showDialog();
        newVersionDialog.setContent(versionInfo);
    }

    /**
     * 判断指定版本的版本是否已经下载过
     *
     * @param versionInfo 升级信息
     */
    private static boolean hasDownLoad(VersionInfo versionInfo) {
        //获取要安装apk路径
        String path = getDownPath(versionInfo);
        //判断本地是否已经有
        return FileUtils.isFileExists(path);
    }

    public static void installApk(VersionInfo versionInfo) {
        AppUtils.installApp(getDownPath(versionInfo));
    }


    private static String getDownPath(VersionInfo versionInfo) {
        // Name and code are joined directly. For example, versionName 1.2.0 and versionCode 12
        // give upgrade1.2.012.apk under the upgrade directory.
        return CommonLibFilePathConstant.UPGRADE_APK_DIR_PATH +
                File.separator +
                "upgrade" +
                versionInfo.getVersionName() +
                versionInfo.getVersionCode() +
                ".apk";
    }
}
