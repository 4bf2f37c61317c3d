/*
 * Shows a full-width dialog pinned to the bottom of the screen, where the user types a free-text
 * report reason and submits it. onCreate inflates the layout, binds the views and wires the title
 * bar. Its close control dismisses the dialog. Its complete control logs the trimmed text with the
 * type, author id and content id stored by setData, then dismisses. The edit field's completion
 * state drives the complete control's status, and setData has to run before the user taps
 * complete, because the logged values are read only at that moment.
 */
package com.melvabex.joke.login.userinfo.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvabex.joke.baselibrary.utils.EditTextUtils;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;
import com.melvabex.joke.login.UserActionLog;

public class OtherReasonReportDialog extends Dialog {
    @BindView(R2.id.report_other_reason_edittext)
    EditText editText;
    @BindView(R2.id.report_title_view)
    ReportTitleView reportTitleView;
    /**
     * These three are filled by setData and read only when the complete control is tapped.
     */
    private String reportContentAuthorId;
    private String reportContentId;
    private String type;


    public OtherReasonReportDialog(@NonNull Activity context) {
        this(context, 0);
    }

    public OtherReasonReportDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the dialog no longer dismiss it; this call leaves the back key alone.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.user_dialog_report);
        ButterKnife.bind(this);
        editText.setVisibility(View.VISIBLE);

        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean isCompleted) {
                // The title bar's complete control mirrors whatever completion state the edit-text
                // helper reports on each change.
                reportTitleView.changeTvCompleteStatus(isCompleted);
            }
        }, editText);
        reportTitleView.setIvCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        reportTitleView.setCompleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming sends "  spam " as "spam", and input made only of spaces as an empty
                // string.
                String reason = editText.getText().toString().trim();
                UserActionLog.report(type, reportContentAuthorId, reportContentId, reason);
                dismiss();
            }
        });

    }

    public void setData(String type, String reportContentAuthorId, String reportContentId) {
        this.type = type;
        this.reportContentAuthorId = reportContentAuthorId;
        this.reportContentId = reportContentId;
    }

    public void showDialog() {
        // On the first call show() runs onCreate, so the layout exists before the window
        // attributes below are changed.
        show();
        setDialog();
    }

    private void setDialog() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        // A color of 0 is fully transparent, so only the layout's own background is drawn.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        // The window neither resizes nor pans when the soft keyboard opens, so the bottom-anchored
        // dialog keeps its place.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialogWindow.setAttributes(params);
    }

    /**
     * Builds the dialog for the given activity and shows it with the bottom layout.
     */
    public static void startDialog(Activity act) {
        OtherReasonReportDialog dialog = new OtherReasonReportDialog(act);
        dialog.showDialog();
    }
}
