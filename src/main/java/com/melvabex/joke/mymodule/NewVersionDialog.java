/*
 * Shows a fixed-width prompt that offers an already downloaded new version, with its description,
 * and lets the user cancel or install it. Callers must call showDialog before setContent, because
 * show runs onCreate, which inflates the layout and binds tvDesc. Calling setContent before that
 * would find tvDesc still null.
 */
package com.melvabex.joke.mymodule;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.melvabex.joke.componentservice.http.bean.VersionInfo;

public class NewVersionDialog extends Dialog {


    @BindView(R2.id.tv_desc)
    TextView tvDesc;

    public NewVersionDialog(@NonNull Context context) {
        this(context, 0);
    }

    public NewVersionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }


    /**
     * Kept from setContent so the update button installs the file whose path is built from this
     * version's name and code.
     */
    private VersionInfo versionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dialog_new_version);
        ButterKnife.bind(this);

    }

    public void showDialog() {
        show();
        // Runs after show so the window exists and its layout attributes apply to the dialog
        // already on screen. If getWindow returns null, sizing is skipped.
        setDialog();
    }

    public void setContent(final VersionInfo versionInfo) {
        this.versionInfo = versionInfo;

        tvDesc.setText(versionInfo.getDescription());
    }

    private void setDialog() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) return;
        setCanceledOnTouchOutside(false);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.width = ConvertUtils.dp2px(260);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }


    @OnClick(R2.id.tv_cancel)
    public void onTvCancelClicked() {
        dismiss();
    }

    @OnClick(R2.id.tv_update)
    public void onTvUpdateClicked() {
        MyActionLog.versionUpdate();
        VersionUpdateUtils.installApk(versionInfo);
        dismiss();
    }
}
