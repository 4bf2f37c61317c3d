/*
 * Static helpers that build and show a CommonDialog; every overload funnels into the
 * seven-argument showCustomMessageDialog, filling in defaults for the parts it omits.
 * Single-button forms pass a null cancel text, showNormalDialog supplies 取消 and 确定, and the
 * shorter forms default to cancelable true and a 提示 title. Button callbacks go through
 * OnButtonClickListener, whose only required method is the confirm handler.
 */
package com.melvabex.joke.baselibrary.utils;

import android.app.Activity;

import com.melvabex.joke.baselibrary.widget.dialog.CommonDialog;

public class DialogUtils {
    public DialogUtils() {
    }

    public static CommonDialog showSingleButtonDialog(Activity activity, String content, String textOK) {

        // No listener is passed, so button taps reach no callback from here.
        return showCustomMessageDialog(activity, content, null, textOK, null);
    }

    public static CommonDialog showSingleButtonDialog(Activity activity, String content, String textOK, DialogUtils.OnButtonClickListener listener) {

        return showSingleButtonDialog(activity, content, textOK, true, listener);
    }

    public static CommonDialog showSingleButtonDialog(Activity activity, String content, String textOK, boolean cancelable, DialogUtils.OnButtonClickListener listener) {

        return showSingleButtonDialog(activity, null, content, textOK, cancelable, listener);
    }

    public static CommonDialog showSingleButtonDialog(Activity activity, String title, String content, String textOK, boolean cancelable, DialogUtils.OnButtonClickListener listener) {

        return showCustomMessageDialog(activity, title, content, null, textOK, cancelable, listener);
    }

    public static CommonDialog showNormalDialog(Activity activity, String content, DialogUtils.OnButtonClickListener listener) {

        return showCustomMessageDialog(activity, content, "取消", "确定", listener);
    }

    public static CommonDialog showCustomMessageDialog(Activity activity, String content, String textCancel, String textOK, DialogUtils.OnButtonClickListener listener) {
        return showCustomMessageDialog(activity, "提示", content, textCancel, textOK, true, listener);
    }

    public static CommonDialog showCustomMessageDialog(Activity activity, String title, String content, String textCancel, String textOK, boolean cancelable, DialogUtils.OnButtonClickListener listener) {

        CommonDialog dialog = new CommonDialog.Builder().content(content).textOk(textOK).textCancel(textCancel).listener(listener).build(activity);
        dialog.setCancelable(cancelable);
        // An exception from show is printed and swallowed and the dialog is still returned, so a
        // caller can get one that never appeared.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * Dismiss and cancel hooks default to no-ops so subclasses override only what they need; the
     * confirm handler must always be implemented.
     */
    public abstract static class OnButtonClickListener {
        public OnButtonClickListener() {
        }

        public void onDismiss(boolean cancelable) {
        }

        public void onCancelButtonClick() {
        }

        public abstract void onConfirmButtonClick();
    }

    public abstract static class OnItemClickListener {

        public abstract void onSelection(int which, CharSequence text);
    }

}
