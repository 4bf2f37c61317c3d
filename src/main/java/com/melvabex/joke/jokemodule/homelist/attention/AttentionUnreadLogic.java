package com.melvabex.joke.jokemodule.homelist.attention;

import com.melvabex.joke.componentservice.event.HomeAttentionUnreadEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页“关注”标签上的未读红点
 */
public class AttentionUnreadLogic {

    /**
     * On the follow tab the followed articles are being read, so the dot goes away; elsewhere the
     * server says whether there are unread ones. Without a login there is no dot.
     */
    public static void refreshAttentionHasUnread(boolean onAttentionTab) {
        if (onAttentionTab || !UserInfoServiceHelper.getInstance().isLogin()) {
            EventBus.getDefault().post(new HomeAttentionUnreadEvent(false));
            return;
        }
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().getAttentionHasUnread(),
                new ApiServiceManager.NetCallback<Boolean>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                    }

                    @Override
                    public void onSucceed(Boolean hasUnread) {
                        EventBus.getDefault().post(new HomeAttentionUnreadEvent(Boolean.TRUE.equals(hasUnread)));
                    }
                });
    }
}
