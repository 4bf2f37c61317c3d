/*
 * Lazily created singleton that asks the Umeng SDK for a user's profile on a platform. On success
 * it posts a ThirdLoginEvent on the default EventBus, carrying the caller's from code, a login
 * type and the profile map as JSON. Errors and cancellation are only logged, and nothing is posted
 * for them.
 */
package com.melvabex.joke.testmodule.util;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melvabex.joke.componentservice.event.ThirdLoginEvent;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ThirdLoginUtils {

    /**
     * volatile lets double-checked locking publish a fully built instance to other threads.
     */
    private static volatile ThirdLoginUtils instance = null;

    private ThirdLoginUtils() {

    }

    public static ThirdLoginUtils getInstance() {
        if (instance == null) {
            // The second null check inside the lock means that when two threads both pass the
            // first check, only one instance is created.
            synchronized (ThirdLoginUtils.class) {
                if (instance == null) {
                    instance = new ThirdLoginUtils();
                }
            }
        }
        return instance;
    }

    private String TAG = ThirdLoginUtils.class.getSimpleName();

    /**
     * The call returns at once; the result arrives later through the listener.
     */
    public void getUserInfo(final Activity act, final SHARE_MEDIA platform, final int from) {
        UMShareAPI mShareAPI = UMShareAPI.get(act);
        mShareAPI.getPlatformInfo(act, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.e("onStart::" + share_media.getName());
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtils.eTag(TAG, "onComplete::" + platform.getName());
                // For a null or empty map it returns without posting, so subscribers never hear
                // about this login.
                if (ObjectUtils.isEmpty(data)) {
                    return;
                }
                Set<String> keySet = data.keySet();
                // Only the keys are logged, not the profile values.
                for (String key : keySet) {
                    LogUtils.e("key::" + key);
                }
                // The platform is matched by name. Any platform other than WEIXIN or QQ posts the
                // login type 0.
                int thirdLoginType = 0;
                // 微信
                if (SHARE_MEDIA.WEIXIN.getName().equals(platform.getName())) {
                    thirdLoginType = ThirdLoginEvent.WX_LOGIN_TYPE;
                } else if (SHARE_MEDIA.QQ.getName().equals(platform.getName())) {// qq
                    thirdLoginType = ThirdLoginEvent.QQ_LOGIN_TYPE;
                }
                // from is passed through unchanged, and the whole profile map is serialized as one
                // JSON object.
                EventBus.getDefault().post(new ThirdLoginEvent(from, thirdLoginType, GsonUtils.toJson(data)));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogUtils.eTag(TAG, "onError:::" + platform.getName() + ",,i==" + action);
                LogUtils.e(Log.getStackTraceString(t));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LogUtils.eTag(TAG, "onCancel");
            }
        });
    }
}
