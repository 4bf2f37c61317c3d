package com.melvabex.joke.base.commonlibrary.upgrade.constant;

import android.os.Environment;

import java.io.File;

/**
 * 文件路径常量
 */
public class CommonLibFilePathConstant {

    /**
     * 升级安装包的保存目录
     */
    public static final String UPGRADE_APK_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "joke" + File.separator + "upgrade";
}
