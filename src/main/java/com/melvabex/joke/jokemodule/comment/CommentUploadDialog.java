/*
 * A fixed-size, non-cancelable dialog that shows media upload progress, with a title and a cancel
 * icon. The constructor inflates the layout, sizes the window and binds the views, so the setters
 * work right after construction. The host pushes values through setProgress and updateTitle. A tap
 * on the cancel icon only notifies the listener; the dialog never dismisses itself.
 */
package com.melvabex.joke.jokemodule.comment;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;

public class CommentUploadDialog extends Dialog {
    @BindView(R2.id.pBar_upload)
    ProgressBar pBarUpload;
    @BindView(R2.id.tv_uploadTitle)
    TextView tvUploadTitle;
    @BindView(R2.id.ivCancel)
    ImageView ivCancel;

    private OnCancelListener onCancelListener;

    private Activity activity;
    private View rootView;

    @BindView(R2.id.rl_progress)
    RelativeLayout rlProgress;

    /**
     * The activity is kept because init inflates the layout from it.
     */
    public CommentUploadDialog(@NonNull Activity context) {
        super(context, R.style.uploadMediaDialog);
        this.activity = context;
        init();
    }

    public void init() {
        // The layout is inflated with no parent, so the window size is set below through the
        // window's layout params rather than taken from the layout.
        rootView = LayoutInflater.from(activity).inflate(R.layout.joke_comment_uploadmedia_progress_dialog, null, false);
        setContentView(rootView);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 254 by 190 dp, converted to pixels for the current screen density.
        lp.width = ConvertUtils.dp2px(254);
        lp.height = ConvertUtils.dp2px(190);
        getWindow().setAttributes(lp);
        // Binding must follow inflation, because the views are looked up inside rootView; before
        // this the view fields are null.
        ButterKnife.bind(this, rootView);
        // Back and outside taps do nothing, so the cancel icon is the only exit, and the caller
        // has to dismiss the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The value goes to the ProgressBar unchanged, so its meaning depends on the bar's max in the
     * layout.
     */
    public void setProgress(int progress) {
        this.pBarUpload.setProgress(progress);
    }

    public void updateTitle(String title) {
        this.tvUploadTitle.setText(title);
    }

    /**
     * This only notifies the listener; it does not dismiss or cancel the dialog.
     */
    @OnClick(R2.id.ivCancel)
    public void onViewClicked() {
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }

    }

    /**
     * This takes the nested OnCancelListener type, so it is a separate overload and is not tied to
     * the dialog's own cancel events.
     */
    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public interface OnCancelListener {
        void onCancel();

    }
}
