/*
 * A started, sticky service that periodically asks LogService, reached through an AIDL binding, to
 * upload action logs. onStartCommand binds LogService. Once connected, it builds a CountDownTimer
 * whose length comes from LogService, or 15 seconds if LogService is not available. The timer is
 * restarted after each finish, so a notification goes out every interval. Returning to the
 * foreground also restarts the countdown. The timer is built only once and keeps its first length.
 */
package com.melvabex.joke.dataAnalysis.log;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.dataAnalysis.ILogAidlInterface;

public class ActionLogService extends Service {
    private static final String TAG = "ActionLogService";
    /**
     * Built once by initCountDownTimer and reused; its length is fixed when it is created.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Non-null only while bound; onFinish skips the upload while it is null.
     */
    private ILogAidlInterface iJokeAidlInterface;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i(TAG, "服务已连接");
            iJokeAidlInterface = ILogAidlInterface.Stub.asInterface(service);
            // The countdown starts only after the binding is ready, so its first length can come
            // from LogService.
            startCountDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.e(TAG, "服务异常断开");
            iJokeAidlInterface = null;
        }
    };

    private void startCountDown() {
        initCountDownTimer();
        restart();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i(TAG, "ActionLogService->onCreate()");
        // If a foreground event comes before the binding, the timer is built with the default 15
        // seconds. A later connection keeps that length, because initCountDownTimer only builds
        // once.
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                startCountDown();
            }

            @Override
            public void onBackground(Activity activity) {

            }
        });
    }

    private void initCountDownTimer() {
        if (countDownTimer == null) {
            int countDown = 15;
            if (iJokeAidlInterface != null) {
                try {
                    // The interval is in seconds and is multiplied by 1000 below; for example, 30
                    // gives a 30000 ms countdown.
                    countDown = iJokeAidlInterface.getUpLoadActionLogInterval();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.e("countDown" + countDown);

            // Ticks every second but does nothing on each tick; only onFinish acts.
            countDownTimer = new CountDownTimer(countDown * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // When unbound, it returns without restarting, so the cycle stops until
                    // onServiceConnected or a foreground event calls startCountDown.
                    if (iJokeAidlInterface == null) {
                        return;
                    }
                    notifyUploadLogs();
                    restart();
                }
            };
        }
    }

    private void notifyUploadLogs() {
        try {
            iJokeAidlInterface.notifyUploadActionLog();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it only runs as a started
        // service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bindJokeService();
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand, and so the bind check, again.
        return START_STICKY;
    }

    private void bindJokeService() {
        // If LogService is already running, no bind is requested here. iJokeAidlInterface then
        // stays as an earlier connection left it, or null.
        if (!ServiceUtils.isServiceRunning(LogService.class)) {
            Intent i = new Intent(this, LogService.class);
            bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancelling before starting resets a running countdown to its full length instead of leaving
     * the old countdown running.
     */
    private void restart() {
        try {
            countDownTimer.cancel();
            countDownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

}
