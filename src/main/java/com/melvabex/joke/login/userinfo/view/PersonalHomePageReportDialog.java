/*
 * Shows a bottom sheet with report and cancel actions for a user's home page. Callers store the
 * user with setData and open the sheet with showDialog. The report action passes that stored user
 * to the user-info service helper's home-page report dialog and then closes this sheet; cancel
 * only closes it.
 */
package com.melvabex.joke.login.userinfo.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;

public class PersonalHomePageReportDialog extends Dialog {
    @BindView(R2.id.tv_report)
    TextView tvReport;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    /**
     * Set by setData; if setData was never called it stays null and is passed on unchanged.
     */
    private UserInfo userInfo;


    public PersonalHomePageReportDialog(@NonNull Activity context) {
        this(context, 0);
    }

    public PersonalHomePageReportDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.user_dialog_personal_home_page);
        ButterKnife.bind(this);
    }


    @OnClick(R2.id.tv_report)
    public void onViewClicked() {
        // The next dialog is requested before dismiss, so it is opened while this one is still
        // showing.
        UserInfoServiceHelper.getInstance().showReportDialogHomePage(userInfo);
        dismiss();
    }


    public void setData(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void showDialog() {
        // show() creates the dialog on its first call, so the content is set before the window
        // gets its transparent background, full width, content height and bottom gravity.
        show();
        setDialog();
    }

    private void setDialog() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(params);
    }

    @OnClick(R2.id.tv_cancel)
    public void onTvCancelClicked() {
        dismiss();
    }
}
