/*
 * Contract the "my" module implements: it supplies the profile Fragment, exposes video-playback
 * and content-push preferences, starts a version update check and fetches user info asynchronously
 * through a NetCallback.
 */
package com.melvabex.joke.componentservice.module.my;

import android.support.v4.app.Fragment;

import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.ApiServiceManager;

public interface MyService {

    /**
     * 我的Fragment
     * @return
     */
    Fragment getMyFragment();

    /**
     * 是否允许非WIFI下播放视频
     *
     * @return
     */
    boolean getAllowPlayVideoNOWIFI();

    void setAllowPlayVideoNOWIFI(boolean allow);

   /**
     * 是否允许自动播放
     * @return
     */
   boolean getAutoPlayVideoWIFI();

    /**
     * 是否允许WiFi下自动播放
     *
     * @return
     */
    boolean getAllowAutoPlayVideoWIFI();

    /**
     * Setter paired with getAllowAutoPlayVideoWIFI, not with getAutoPlayVideoWIFI.
     */
    void setAllowAutoPlayVideoWIFI(boolean allow);


    /**
     * 是否接受内容推送
     *
     * @return
     */
    boolean getAllowContentPush();

    /**
     * Returns nothing; any outcome is handled by the implementation.
     */
    void checkVersionUpdate();

    /**
     * 查询用户信息
     */
    void getUserInfo(String uid, ApiServiceManager.NetCallback<UserInfo> netCallback);

}
