/*
 * Shows a centered prompt that asking the user to turn on notifications and does not close on an
 * outside touch. Callers use showDialog, which shows the dialog and then sizes its window. The
 * allow button opens notification settings through PermissionPageUtils and closes the dialog,
 * while cancel only closes it.
 */
package com.melvabex.joke.streamapp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvabex.joke.baselibrary.utils.PermissionPageUtils;

public class NotifyDialog extends Dialog {

    private Activity context;
    private PermissionPageUtils permissionPageUtils;

    public NotifyDialog(@NonNull Activity context) {
        // A theme id of 0 lets Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public NotifyDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_notify);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_allow)
    public void onViewClicked() {
        // Created on the first tap and kept for later taps.
        if (permissionPageUtils == null) {
            permissionPageUtils = new PermissionPageUtils(context);
        }
        permissionPageUtils.gotoNotificationSetting(context);
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    public void onIvCloseViewClicked() {
        dismiss();
    }

    public void showDialog() {
        show();
        // Must follow show(), because onCreate sets the content view during the first show, and
        // only then are the wrap-content size and transparent background applied to that window.
        setDialog();
    }


    private void setDialog() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;// 宽度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

}
