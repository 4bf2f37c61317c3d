/*
 * Opens the message screen by passing host "message" and path "/messageActivity" to
 * RouterUtils.goToActivity and returning its boolean result.
 */
package com.melvabex.joke.componentservice.module.message;

import android.content.Context;

import com.melvabex.joke.componentservice.util.RouterUtils;

public class MessageUIRouterHelper {
    private static final String HOST = "message";
    private static final String MESSAGE_ACTIVITY_PATH = "/messageActivity";

    public static boolean startMessageActivity(Context context) {
        return RouterUtils.goToActivity(context, HOST, MESSAGE_ACTIVITY_PATH);
    }
}
