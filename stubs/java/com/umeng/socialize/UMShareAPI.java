/*
 * Stand-in for UMeng share and third-party login (com.umeng.socialize, not served by any
 * registry):
 * whether a platform's app is installed, from the package manager, and the third-party login. The
 * login answers for the account that the system property "joke.thirdparty.uid" names (its name
 * from "joke.thirdparty.name"), and fails when none is named.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final String ACCOUNT_PROPERTY = "joke.thirdparty.uid";
    public static final String NAME_PROPERTY = "joke.thirdparty.name";
    private static final int ACTION_GET_PROFILE = 2;

    private final Context mContext;

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final String uid = System.getProperty(ACCOUNT_PROPERTY);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (uid == null || uid.isEmpty()) {
                    listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no account signed in to " + platform.getName()));
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("uid", uid);
                data.put("openid", uid);
                data.put("unionid", uid);
                data.put("name", System.getProperty(NAME_PROPERTY, uid));
                data.put("gender", "男");
                data.put("iconurl", "");
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
