/*
 * One process-wide holder of the launch status. The singleton is built with the class, so the
 * status starts as STATUS_FORCE_KILLED in every new process and reads as STATUS_NORMAL only after
 * some caller sets it.
 */
package com.melvabex.joke.baselibrary.utils;

/**
 * 应用启动状态：-1 表示进程被回收后重建、尚未经过启动页，1 表示已正常启动
 */
public class AppStatusManager {

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 1;

    private static final AppStatusManager instance = new AppStatusManager();

    private int appStatus = STATUS_FORCE_KILLED;

    public static AppStatusManager getInstance() {
        return instance;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
