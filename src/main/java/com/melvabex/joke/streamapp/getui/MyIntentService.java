/*
 * Receives Getui push callbacks. Transmitted messages are handed to PushNotificationManager. The
 * stored user id is bound as the push alias when a client id arrives and again on each login
 * success event. The service registers on the default EventBus in onCreate and unregisters in
 * onDestroy, so login events reach it only while it is alive. Every other callback only logs or
 * does nothing.
 */
package com.melvabex.joke.streamapp.getui;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.melvabex.joke.componentservice.event.LoginSuccessSuccessEvent;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.streamapp.util.PushNotificationManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class MyIntentService extends GTIntentService {

    @Override
    public void onCreate() {
        super.onCreate();
        // Needed for onLoginSuccessEvent to be delivered; without it a login would not bind the
        // alias until another client id came.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Parsing the payload and showing any notification are left entirely to
        // PushNotificationManager.
        PushNotificationManager.getInstance().onReceiveNotification(context,msg);

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.i("onReceiveClientId -> clientid = " + clientid);
        // Binding is tried on each new client id, which covers a user who was already logged in
        // before the id arrived.
        bindAlias();
    }


    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.i("onReceiveOnlineState -> online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        int action = cmdMessage.getAction();
        LogUtils.i("onReceiveCommandResult -> cmdMessage = " + action);

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        LogUtils.i("onNotificationMessageArrived -> msg = " + msg);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        LogUtils.i("onNotificationMessageClicked -> msg = " + msg);

    }

    /**
     * Binds the stored user id, with every hyphen removed, as this device's push alias; for
     * example "ab-12-cd" becomes "ab12cd". A null or empty id skips the call, and the returned
     * success flag is only logged.
     */
    private void bindAlias() {
        String userId = UserInfoServiceHelper.getInstance().getUserId();
        if (!ObjectUtils.isEmpty(userId)) {
            //去横杆
            userId = userId.replaceAll("-", "");
            boolean isSuccess = PushManager.getInstance().bindAlias(getApplicationContext(), userId);
            LogUtils.v("绑定别名是否成功---" + isSuccess + "userid:" + userId);

        }

    }

    /**
     * Runs when a LoginSuccessSuccessEvent is posted, binding the newly logged-in user's id.
     */
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessSuccessEvent event) {
        bindAlias();

    }


}
