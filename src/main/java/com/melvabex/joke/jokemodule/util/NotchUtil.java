package com.melvabex.joke.jokemodule.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * 刘海屏工具：是否有刘海、刘海高度
 */
public class NotchUtil {

    private static final String OPPO_NOTCH_FEATURE = "com.oppo.feature.screen.heteromorphism";

    /**
     * Whether the activity's window has a display cutout (Android P and later).
     */
    public static boolean hasNotchBar(Activity activity) {
        return getCutout(activity) != null;
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static DisplayCutout getCutout(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    /**
     * OPPO phones before Android P tell of their notch by a system feature.
     */
    public static boolean hasNotchInScreenAtOPPO(Activity activity) {
        return activity != null && activity.getPackageManager().hasSystemFeature(OPPO_NOTCH_FEATURE);
    }

    /**
     * The notch height, taken as the status bar height, which on notched screens covers the
     * notch.
     */
    public static int getNotchHeight(Application application) {
        int resourceId = application.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? application.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
