/*
 * Screen with three push switches whose on/off states are stored through SPManagerUtils, but only
 * while the system lets this app post notifications. Each switch listener first checks that
 * permission with CheckNotificationPermission. Turning a switch on while notifications are
 * disabled opens the system notification settings instead of saving. onResume reads the permission
 * again each time the screen comes to the front, so returning from that settings page either
 * restores the stored states or forces every switch off and shows the hint text.
 */
package com.melvabex.joke.mymodule.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.baselibrary.utils.CheckNotificationPermission;
import com.melvabex.joke.baselibrary.utils.PermissionPageUtils;
import com.melvabex.joke.mymodule.R;
import com.melvabex.joke.mymodule.R2;
import com.melvabex.joke.mymodule.SPManagerUtils;

public class PushSettingActivity extends BaseActivity {

    @BindView(R2.id.ll_push_setting)
    LinearLayout ll_push_setting;

    @BindView(R2.id.tv_push_message)
    TextView tv_push_message;

    @BindView(R2.id.sbtn_article)
    SwitchButton sbtn_article;

    @BindView(R2.id.sbtn_push_comment)
    SwitchButton sbtn_push_comment;

    @BindView(R2.id.sbtn_push_system)
    SwitchButton sbtn_push_system;

    @BindView(R2.id.ll_push_good_content)
    LinearLayout ll_push_goodcontent;

    /**
     * Set in init and used as the context for the permission check and for the settings page.
     */
    private Activity act;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_push_setting;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        act = this;
        initListeners();
    }

    /**
     * The three listeners differ only in the preference they write: sbtn_article writes the
     * good-content flag, sbtn_push_comment the message flag and sbtn_push_system the
     * system-message flag.
     */
    private void initListeners() {
        sbtn_article.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean notificationEnabled = getNotificationEnabled();
                // Example: notifications are disabled and the user switches on, so the settings
                // page opens and nothing is stored; the switch stays on until onResume resets it.
                if (gotoSystemNotification(notificationEnabled, isChecked)) {
                    return;
                }
                // With notifications disabled and the switch turned off, nothing is written
                // either, so stored choices survive a period without permission.
                if (notificationEnabled) {
                    SPManagerUtils.savePushGoodContent(isChecked);
                }
            }
        });

        sbtn_push_comment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean notificationEnabled = getNotificationEnabled();
                if (gotoSystemNotification(notificationEnabled, isChecked)) {
                    return;
                }
                if (notificationEnabled) {
                    SPManagerUtils.savePushMessage(isChecked);
                }
            }
        });
        sbtn_push_system.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean notificationEnabled = getNotificationEnabled();
                if (gotoSystemNotification(notificationEnabled, isChecked)) {
                    return;
                }
                if (notificationEnabled) {
                    SPManagerUtils.savePushSystemMessage(isChecked);
                }
            }
        });
    }


    private boolean getNotificationEnabled() {
        return CheckNotificationPermission.isNotificationEnabled(act);
    }

    /**
     * Returns true only when notifications are disabled and the switch was turned on, after
     * opening the system notification page; the caller then skips saving.
     */
    private boolean gotoSystemNotification(boolean notificationEnabled, boolean isChecked) {
        if (!notificationEnabled && isChecked) {
            PermissionPageUtils permissionPageUtils = new PermissionPageUtils(act);
            permissionPageUtils.gotoNotificationSetting(act);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With permission, the switches show the saved preferences; if setChecked reaches the
        // listeners above, they find notifications enabled and only write back the value just
        // read.
        if (getNotificationEnabled()) {
            sbtn_article.setChecked(SPManagerUtils.getPushGoodContent());
            sbtn_push_comment.setChecked(SPManagerUtils.getPushMessage());
            sbtn_push_system.setChecked(SPManagerUtils.getPushSystemMessage());
            tv_push_message.setVisibility(View.GONE);

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_push_goodcontent.getLayoutParams(); //取控件当前的布局参数
            // applyDimension multiplies 42 by the screen density, so at density 2.0 the height
            // becomes 84 px; the int cast drops any fraction.
            linearParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());// 控件的高强制设成42dp
            ll_push_goodcontent.setLayoutParams(linearParams);

            // When the good-content flag is off, the hint text is shown even though permission is
            // granted.
            if (!SPManagerUtils.getPushGoodContent()) {
                tv_push_message.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams
                        = (LinearLayout.LayoutParams) ll_push_goodcontent.getLayoutParams(); //取控件当前的布局参数
                linearParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());// 控件的高强制设成42dp
                ll_push_goodcontent.setLayoutParams(layoutParams);
            }
        } else {
            // Without permission, every switch shows off and the hint becomes visible; the
            // listeners store nothing for these false values, because gotoSystemNotification
            // returns false and notificationEnabled is false.
            sbtn_push_system.setChecked(false);
            sbtn_article.setChecked(false);
            sbtn_push_comment.setChecked(false);
            tv_push_message.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_push_goodcontent.getLayoutParams(); //取控件当前的布局参数
            linearParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());// 控件的高强制设成42dp
            ll_push_goodcontent.setLayoutParams(linearParams);
        }
    }

    /**
     * Starts this screen from whatever activity ActivityUtils reports on top, so callers need no
     * context of their own.
     */
    public static void startActivity() {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), PushSettingActivity.class);
        ActivityUtils.startActivity(intent);
    }
}
