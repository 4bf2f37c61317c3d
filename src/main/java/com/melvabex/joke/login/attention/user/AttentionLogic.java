/*
 * Central follow and unfollow handling for user rows. Each request method first checks the login
 * state and whether the target is the current user, and only otherwise talks to the user API. A
 * successful follow or unfollow builds a small UserInfo with the new follow status and posts it as
 * an AttentionUserEvent on the default EventBus, so registered subscribers can update their own
 * views. It then reports that status to the caller's callback. refreshAttentionBtn draws a button
 * from a follow status and wires its click to one of the two requests.
 */
package com.melvabex.joke.login.attention.user;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.componentservice.R;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.event.AttentionUserEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.componentservice.module.userinfo.attention.AttentionUserCallback;
import com.melvabex.joke.login.UserActionLog;
import com.melvabex.joke.login.login.view.LoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户关注逻辑
 */

public class AttentionLogic {

    /**
     * 关注用户
     * @param userId
     * @param callback
     */
    public static void attentionUser(String userId, AttentionUserCallback callback) {
        // When no user is logged in, the login screen is opened and the method returns, so no
        // request is sent and the callback is never invoked.
        if (!UserInfoServiceHelper.getInstance().isLogin()) {
            // 需先登录
            LoginActivity.startActivity();
            return;
        }
        // Following oneself sends no request; the current user's info page is opened instead and
        // the callback is not called.
        if (UserInfoServiceHelper.getInstance().isMine(userId)) {
            // 关注自己，跳到我的
            UserUIRouterHelper.startUserInfoActivity(ActivityUtils.getTopActivity());
        } else {
            UserActionLog.attentionUser(userId);
            ApiServiceManager.getInstance()
                    .request(ApiServiceManager.getInstance().getUserApiService().attentionUser(userId),
                            new ApiServiceManager.NetCallback<Integer>() {
                                // On failure only the server message is toasted; no event is
                                // posted and the callback is not called, so callers keep their old
                                // button state.
                                @Override
                                public void onFailed(ErrorMsg errorMsg) {
                                    ToastUtils.showShort(errorMsg.getMsg());
                                }

                                @Override
                                public void onSucceed(Integer followStatus) {
                                    // The event carries just the user id and the status returned
                                    // by the server, not a full profile.
                                    UserInfo userInfo = new UserInfo();
                                    userInfo.setFollowStatus(followStatus);
                                    userInfo.setUserId(userId);

                                    // 发广播
                                    EventBus.getDefault().post(new AttentionUserEvent(followStatus, userId, userInfo));

                                    // Called only after the event has been posted, so EventBus
                                    // subscribers on the posting thread have already updated.
                                    callback.onResult(followStatus);

                                }
                            });
        }
    }

    /**
     * 取消关注
     * @param userId
     * @param callback
     */
    public static void cancelAttentionUser(String userId, AttentionUserCallback callback) {
        if (!UserInfoServiceHelper.getInstance().isLogin()) {
            // 需先登录
            LoginActivity.startActivity();
            return;
        }
        if (UserInfoServiceHelper.getInstance().isMine(userId)) {
            // 关注自己，跳到我的
            UserUIRouterHelper.startUserInfoActivity( Utils.getApp());
        } else {
            // Unlike following, unfollowing asks first: nothing is logged or requested until the
            // confirm button of the dialog is pressed.
            DialogUtils.showCustomMessageDialog(
                    ActivityUtils.getTopActivity(),
                    "是否取消关注该用户？",
                    "取消",
                    "确定",
                    new DialogUtils.OnButtonClickListener() {
                        @Override
                        public void onConfirmButtonClick() {
                            UserActionLog.cancelAttentionUser(userId);
                            ApiServiceManager.getInstance()
                                    .request(ApiServiceManager.getInstance().getUserApiService().cancelAttentionUser(userId),
                                            new ApiServiceManager.NetCallback<Integer>() {
                                                @Override
                                                public void onFailed(ErrorMsg errorMsg) {
                                                    ToastUtils.showShort(errorMsg.getMsg());
                                                }

                                                @Override
                                                public void onSucceed(Integer followStatus) {
                                                    // Same success path as following: the status the
                                                    // server returns is broadcast and passed on.
                                                    UserInfo userInfo = new UserInfo();
                                                    userInfo.setFollowStatus(followStatus);
                                                    userInfo.setUserId(userId);

                                                    // 发广播
                                                    EventBus.getDefault().post(new AttentionUserEvent(followStatus, userId, userInfo));

                                                    callback.onResult(followStatus);

                                                }
                                            });
                        }
                    });
        }
    }

    /**
     * 刷新关注按钮的状态
     *
     * @param userInfo
     * @param attentionBtn
     * @param callback 外部
     */
    public static  void refreshAttentionBtn(UserInfo userInfo, final TextView attentionBtn, final AttentionUserCallback callback) {

        // If either argument is null or empty, nothing changes, including the click listener,
        // which keeps whatever it was bound to before.
        if (ObjectUtils.isEmpty(attentionBtn) || ObjectUtils.isEmpty(userInfo)) {
            return;
        }

        final AttentionUserCallback innerCallback = callback;
        // The button is made visible first because an earlier call on the same button may have
        // hidden it, and only some branches below hide it again.
        attentionBtn.setVisibility(View.VISIBLE);
        // 设置关注相关
        if (UserInfoServiceHelper.getInstance().isMine(userInfo.getUserId())) {
            // 自己的不显示
            attentionBtn.setVisibility(View.GONE);
        } else {
            // The follow status sets the look. 1 shows the followed label, selected, at 14sp; 2
            // shows the mutual label, selected, at 12sp; 3 shows the follow label, unselected, at
            // 14sp; 4 and any other value hide the button. For example, status 2 gives a selected
            // 12sp mutual label.
            switch (userInfo.getFollowStatus()) {
                case 1:
                    attentionBtn.setText(attentionBtn.getContext().getResources().getString(R.string.user_has_attention));
                    attentionBtn.setSelected(true);
                    attentionBtn.setTextSize(14);
                    break;
                case 2:
                    attentionBtn.setText(attentionBtn.getContext().getResources().getString(R.string.user_mutual_attention));
                    attentionBtn.setSelected(true);
                    attentionBtn.setTextSize(12);
                    break;
                case 3:
                    attentionBtn.setText(attentionBtn.getContext().getResources().getString(R.string.user_attention));
                    attentionBtn.setSelected(false);
                    attentionBtn.setTextSize(14);
                    break;
                case 4:
                    attentionBtn.setVisibility(View.GONE);
                    break;
                default:
                    attentionBtn.setVisibility(View.GONE);
                    break;

            }
        }
        attentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the outer callback so that a null callback from the caller is tolerated.
                AttentionUserCallback attentionUserCallback = new AttentionUserCallback() {
                    @Override
                    public void onResult(int followStatus) {
                        if (innerCallback!=null) {
                            innerCallback.onResult(followStatus);
                        }
                    }
                };
                // Only status 3 starts a follow; every other status, including 1 and 2, goes to
                // the confirmed unfollow path. The status comes from the UserInfo captured when
                // the button was bound, so a newer status takes effect only when this method is
                // called again with fresh data.
                if (userInfo.getFollowStatus() == 3) {
                    attentionUser(userInfo.getUserId(),attentionUserCallback);
                } else {
                    cancelAttentionUser(userInfo.getUserId(),attentionUserCallback);
                }
            }
        });

    }
}
