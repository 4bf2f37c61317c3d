/*
 * Keeps at most one loading dialog in a static field: showing a new one first closes the previous
 * one, and dismissing clears the field.
 */
package com.melvabex.joke.baselibrary.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 全局唯一的加载对话框
 */
public class ProgressDialogUtils {

    private static ProgressDialog sProgressDialog;

    public static void showProgressDialog(Activity activity) {
        showProgressDialog(activity, "加载中...");
    }

    public static void showProgressDialog(Activity activity, String message) {
        // A null or finishing activity cannot host a window, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissProgressDialog();
        sProgressDialog = new ProgressDialog(activity);
        sProgressDialog.setMessage(message);
        // The dialog can't be cancelled, so back does not close it and every show needs a matching
        // dismiss.
        sProgressDialog.setCancelable(false);
        sProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (sProgressDialog != null) {
            if (sProgressDialog.isShowing()) {
                try {
                    sProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cleared even if dismiss threw, so the next show starts fresh.
            sProgressDialog = null;
        }
    }
}
