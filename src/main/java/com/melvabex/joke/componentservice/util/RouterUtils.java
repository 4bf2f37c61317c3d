/*
 * Builds a router URI by joining the fixed scheme, the host and the path, then passes it to the
 * UIRouter singleton. The result of openUri is returned unchanged.
 */
package com.melvabex.joke.componentservice.util;

import android.content.Context;
import android.os.Bundle;

import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * 通过 UIRouter 按 host 与 path 打开页面
 */
public class RouterUtils {

    public static final String SCHEME = "DDComp://";

    /**
     * Delegates with a null bundle, so both entry points build the URI the same way.
     */
    public static boolean goToActivity(Context context, String host, String path) {
        return goToActivityWithBundle(context, host, path, null);
    }

    public static boolean goToActivityWithBundle(Context context, String host, String path, Bundle bundle) {
        return UIRouter.getInstance().openUri(context, SCHEME + host + path, bundle);
    }
}
