/*
 * Shows a centered confirm dialog with a message and two buttons, configured through the nested
 * Builder. The Builder collects the texts and the listener, build wraps the Builder in a dialog,
 * and onCreate inflates the layout, looks up the three text views and copies the Builder's values
 * in setDialog. Either button first notifies the listener, if one was set, and then dismisses the
 * dialog.
 */
package com.melvabex.joke.baselibrary.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.melvabex.joke.baselibrary.R;
import com.melvabex.joke.baselibrary.utils.DialogUtils;

public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * Read only in setDialog during onCreate, so Builder changes made after build but before the
     * first show still appear.
     */
    private Builder mBuilder;

    @BindView(R.id.tv_content)
    TextView tvDesc;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private DialogUtils.OnButtonClickListener mOnButtonClickListener;

    public CommonDialog(@NonNull Context context, Builder builder) {
        // Theme id 0 selects the context's default dialog theme.
        super(context, 0);
        this.mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        // The text views are assigned here by findViewById, so they hold values only from onCreate
        // on.
        tvDesc = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        setDialog();
    }

    private void setDialog() {
        tvDesc.setText(mBuilder.content);
        tvCancel.setText(mBuilder.textCancel);
        tvOk.setText(mBuilder.textOk);

        mOnButtonClickListener = mBuilder.onButtonClickListener;

        Window dialogWindow = getWindow();
        // Without a window the texts and the listener are still applied; only the window styling
        // below is skipped.
        if (null == dialogWindow) {
            return;
        }
        // Touching outside does not close the dialog; the back key still can, since cancelable is
        // left unchanged.
        setCanceledOnTouchOutside(false);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A fixed width of 260dp converted to pixels, for example 780px at density 3, with the
        // height wrapping the content.
        lp.width = ConvertUtils.dp2px(260);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so it sees the dialog still showing.
        if (v.getId() == R.id.tv_cancel) {
            if (null != mOnButtonClickListener) {
                mOnButtonClickListener.onCancelButtonClick();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_ok) {
            if (null != mOnButtonClickListener) {
                mOnButtonClickListener.onConfirmButtonClick();
            }
            dismiss();
        }
    }

    /**
     * Texts that are never set stay null, and with a null listener the buttons only dismiss.
     */
    public static class Builder {
        private String content;
        private String textCancel;
        private String textOk;

        private DialogUtils.OnButtonClickListener onButtonClickListener;

        public Builder() {
        }

        public Builder textOk(String textOk) {
            this.textOk = textOk;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder listener(final DialogUtils.OnButtonClickListener onButtonClickListener) {

            this.onButtonClickListener = onButtonClickListener;
            return this;
        }

        public CommonDialog build(Activity activity) {
            CommonDialog dialog = new CommonDialog(activity, this);
            return dialog;
        }
    }
}
