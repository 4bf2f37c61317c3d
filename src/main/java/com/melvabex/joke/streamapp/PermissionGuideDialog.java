/*
 * Explains and requests the phone-state permission. The allow button either requests
 * READ_PHONE_STATE at runtime, or opens the app's permission settings page once the user has
 * denied it and the system will no longer prompt. Which path runs depends on the clickTipAgain
 * flag in AppSPManager, which applyPermission sets. Both buttons close the dialog, and showDialog
 * sizes the window after showing it.
 */
package com.melvabex.joke.streamapp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.permissions.RxPermissions;
import com.melvabex.joke.baselibrary.utils.PermissionPageUtils;

import io.reactivex.functions.Consumer;

public class PermissionGuideDialog extends Dialog {
    @BindView(R.id.tv_allow)
    TextView tvAllow;
    Activity context;
    private RxPermissions rxPermissions;
    public PermissionGuideDialog(@NonNull Activity context)
    {
        this(context, 0);
    }

    public PermissionGuideDialog(@NonNull Activity context, int themeResId)
    {
        super(context, themeResId);
        this.context = context;
        // The cast throws ClassCastException unless the Activity passed in is an
        // AppCompatActivity.
        rxPermissions = new RxPermissions((AppCompatActivity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_permission);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.tv_allow)
    public void onViewClicked() {
        //允许或前往设置
        if (AppSPManager.getClickTipAgain()) {
            PermissionPageUtils permissionPageUtils = new PermissionPageUtils(context);
            permissionPageUtils.jumpPermissionPage();
        } else {
            applyPermission();
        }
        // Dismisses right away, while the permission result arrives later through the subscriber
        // in applyPermission.
        dismiss();
    }

    private void applyPermission() {
        rxPermissions.request(android.Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // A null or false result counts as a denial and is logged.
                if (aBoolean == null || !aBoolean) {
                    MainActionLog.rejectAllowIMEIPermission();
                    // After a denial, false here means the system will not show the prompt again,
                    // so the flag is saved and the next tap opens the settings page instead.
                    boolean showTipAgain = ActivityCompat.shouldShowRequestPermissionRationale(context, android.Manifest.permission.READ_PHONE_STATE);
                    if (!showTipAgain) {
                        AppSPManager.setClickTipAgain(true);
                    }
                }
            }
        });
    }

    public void showDialog() {
        show();
        // Called after show() so the window exists with its content view set before it is sized.
        setDialog();
    }


    private void setDialog()
    {
        Window dialogWindow = getWindow();
        if (dialogWindow == null)
            return;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;// 宽度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @OnClick(R.id.iv_close)
    public void onIvCloseViewClicked() {
        dismiss();
    }


}
