/*
 * Android Service that exposes an AIDL binder, so a bound client can trigger upload of stored
 * user-action logs and read the configured upload interval. The system calls onCreate before
 * onBind, so context is already set when any binder method runs. Every client receives the same
 * stub instance.
 */
package com.melvabex.joke.dataAnalysis.log;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.componentservice.module.config.ConfigServiceHelper;
import com.melvabex.joke.dataAnalysis.ILogAidlInterface;

public class LogService extends Service {

    private Context context;

    private ILogAidlInterface.Stub stub = new ILogAidlInterface.Stub() {
        @Override
        public void notifyUploadActionLog() throws RemoteException {
            // Delegates to the shared UploadActionUtil, whose in-progress flag drops this request
            // if an upload is already pending.
            UploadActionUtil.getInstance().uploadActionLogs(context);
        }

        @Override
        public int getUpLoadActionLogInterval() throws RemoteException {
            return ConfigServiceHelper.getConfig().getUpload_log_interval();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        LogUtils.i("JokeService服务被创建");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.i("JokeService服务被绑定");
        return stub;
    }

}
