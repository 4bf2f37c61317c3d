/*
 * Stand-in for JVerification (cn.jiguang.verifysdk, not served by any registry), the carrier
 * one-click login:
 * the number of this device is the one that the system property "joke.jverify.phone" names; with
 * none named, one-click login is not available. A login answers code 6000 with the token
 * "jverify:" + number, which the app's server exchanges for the number.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    public static final String PHONE_PROPERTY = "joke.jverify.phone";
    public static final String TOKEN_PREFIX = "jverify:";
    public static final int CODE_INIT_SUCCESS = 8000;
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_FAILED = 6001;
    public static final int EVENT_AUTH_PAGE_CLOSED = 1;

    private static AuthPageEventListener sAuthPageEventListener;

    private static String phone() {
        String phone = System.getProperty(PHONE_PROPERTY);
        return phone == null || phone.isEmpty() ? null : phone;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, int timeout, final RequestCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_INIT_SUCCESS, "init success");
            }
        });
    }

    public static boolean checkVerifyEnable(Context context) {
        return phone() != null;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener, AuthPageEventListener eventListener) {
        sAuthPageEventListener = eventListener;
        final String phone = phone();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (phone != null) {
                    listener.onResult(CODE_LOGIN_SUCCESS, TOKEN_PREFIX + phone, "CM");
                } else {
                    listener.onResult(CODE_LOGIN_FAILED, "no number on this device", "");
                }
            }
        });
    }

    /**
     * Closes the login page, telling its event listener.
     */
    public static void dismissLoginAuthActivity() {
        AuthPageEventListener listener = sAuthPageEventListener;
        sAuthPageEventListener = null;
        if (listener != null) {
            listener.onEvent(EVENT_AUTH_PAGE_CLOSED, "auth page closed");
        }
    }
}
