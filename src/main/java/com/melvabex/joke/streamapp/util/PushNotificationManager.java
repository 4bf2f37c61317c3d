/*
 * Turns a pass-through push message into a system notification that opens MainActivity.
 * onReceiveNotification parses the payload bytes as JSON, hands the object to showNotification,
 * and then logs receipt. It logs a shown event as well, but only when notifications are enabled
 * for the app. showNotification registers a high-importance channel on Android O and later, builds
 * a PendingIntent whose extras come from fillIntentData, and posts under notification_id. The
 * class is a lazily built singleton, so that counter is shared by every message while the process
 * lives.
 */
package com.melvabex.joke.streamapp.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.igexin.sdk.message.GTTransmitMessage;
import com.melvabex.joke.baselibrary.utils.CheckNotificationPermission;
import com.melvabex.joke.streamapp.MainActionLog;
import com.melvabex.joke.streamapp.R;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送管理器
 */
public class PushNotificationManager {

    public static final String PUSH_CHANNEL_ID = "1";
    public static final String PUSH_CHANNEL_NAME = "push";

    //接收到后端透传的文章id
    public static final String PUSH_KEY_ARTICLEID = "articleId";
    public static final String PUSH_KEY_COMMENT_ID = "commentId";
    //接收到后端透传的转跳动作
    public static final String PUSH_KEY_ACTION_TYPE = "actionType";
    //接收到后端透传的标题
    public static final String PUSH_TITLE = "title";
    //接收到后端透传的内容
    public static final String PUSH_CONTENT = "content";
    //接收到后端透传的转跳动作-跳转至详情
    public static final String PUSH_ACTION_TYPE_GOTO_DETAIL = "goto_detail";

    //标记该消息是从个推过来的
    public static final String PUSH_KEY_FROM_GT = "gt";

    //类型--跳转至详情
    public static final String BROWSER_ACTION_TYPE_GOTO_DETAIL = "browser_goto_detail";
    /**
     * Action types used for links opened from a browser; SplashActivity passes them to
     * MainActivity. They are kept apart from the push action type value.
     */
    public static final String BROWSER_ACTION_TYPE_COMMENT_DETAIL = "browser_comment_detail";


    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PushNotificationManager instance = null;
    /**
     * Used both as the PendingIntent request code and as the notification id. It starts at 1 and
     * grows after each post.
     */
    private int notification_id = 1;

    private PushNotificationManager() {

    }

    public static PushNotificationManager getInstance() {
        if (instance == null) {
            synchronized (PushNotificationManager.class) {
                if (instance == null) {
                    instance = new PushNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 接收到透传消息
     */
    public void onReceiveNotification(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        String string = new String(payload);
        JSONObject jsonObject = null;
        // If the payload is not valid JSON, the stack trace is printed and jsonObject stays null,
        // so no notification is shown and nothing is logged.
        try {
            jsonObject = new JSONObject(string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != jsonObject) {
            String articleId = jsonObject.optString(PUSH_KEY_ARTICLEID);
            showNotification(context, jsonObject);
            //接到了透传的通知消息
            NoticeLog(context, articleId);

        }
    }

    /**
     * 接到了透传的通知消息后的日志记录
     */
    private void NoticeLog(Context context, String articleId) {
        MainActionLog.receiveNotification(articleId);
        // Receipt is always logged. The shown event is logged only when the app's notifications
        // are enabled.
        if (CheckNotificationPermission.isNotificationEnabled(context)) {
            //显示了通知消息
            MainActionLog.showNotification(articleId);
        }

    }

    /**
     * 显示通知
     */
    private void showNotification(Context context, JSONObject jsonObject) {


        //初始化通知消息管理器
        Object Manage = (Object) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationManager mNotificationManager = (NotificationManager) Manage;
        String CHANNEL_ID = PUSH_CHANNEL_ID;
        //8.0适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);

            }
        }

        Intent targetIntent = new Intent(context, MainActivity.class);
        fillIntentData(targetIntent, jsonObject);//注：该处传递的intent在跳转的时候需要在页面内对参数进行处理
        // Each notification has its own request code, so FLAG_UPDATE_CURRENT cannot overwrite the
        // extras of older notifications that are still pending.
        PendingIntent intentPend = PendingIntent.getActivity(context, notification_id, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        //构建通知消息
        String title = jsonObject.optString(PUSH_TITLE);
        String content = jsonObject.optString(PUSH_CONTENT);

        // Example: a payload with title "A", content "B" and articleId "7" gives a notification
        // titled A with text B. Tapping it opens MainActivity with articleId 7, and auto-cancel
        // then removes the notification.
        Notification mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon_logo)
                .setChannelId(CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(StringUtils.getString(R.string.push_prompt))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(intentPend)
                .build();
        if(null != mNotificationManager) {
            // Post-increment: the first notification uses id 1, the next id 2, so new
            // notifications never replace earlier ones.
            mNotificationManager.notify(notification_id++, mBuilder);
        }
    }


    /**
     * 处理Intent跳转数据
     */
    private void fillIntentData(Intent targetIntent, JSONObject jsonObject) {

        //放入actionType
        String actionType = jsonObject.optString(PUSH_KEY_ACTION_TYPE);

        // actionType is put even when the payload lacks it. The gt flag marks the launch as coming
        // from a push.
        targetIntent.putExtra(PUSH_KEY_ACTION_TYPE, actionType);
        targetIntent.putExtra(PUSH_KEY_FROM_GT, true);

        //处理文章ID
        String articleId = jsonObject.optString(PUSH_KEY_ARTICLEID);
        // articleId is added only when it is non-empty; otherwise the extra stays unset.
        if (!ObjectUtils.isEmpty(articleId)) {
            targetIntent.putExtra(PUSH_KEY_ARTICLEID, articleId);
        }

    }
}
