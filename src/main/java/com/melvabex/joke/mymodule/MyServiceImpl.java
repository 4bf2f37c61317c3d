/*
 * Serves the my-module side of MyService by forwarding each call to a module helper: video and
 * push preferences come from SPManagerUtils, update checks go through VersionUpdateUtils and user
 * lookups through GetUserInfoUtils. The class holds no state of its own.
 */
package com.melvabex.joke.mymodule;

import android.support.v4.app.Fragment;

import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.module.my.MyService;

public class MyServiceImpl implements MyService {

    @Override
    public Fragment getMyFragment() {
        return MyFragment.newInstance();
    }

    @Override
    public boolean getAllowPlayVideoNOWIFI() {
        return SPManagerUtils.getAllowPlayNotWiFi();
    }

    @Override
    public void setAllowPlayVideoNOWIFI(boolean allow) {
        SPManagerUtils.saveAllowPlayNotWiFi(allow);
    }

    @Override
    public boolean getAutoPlayVideoWIFI() {
        return SPManagerUtils.getAutoPlayWifi();
    }

    /**
     * Reads the stored switch for auto-playing video off WiFi. When nothing has been saved, its
     * default comes from the remote config.
     */
    @Override
    public boolean getAllowAutoPlayVideoWIFI() {
        return SPManagerUtils.getAllowAutoPlayNoWifi();
    }

    @Override
    public void setAllowAutoPlayVideoWIFI(boolean allow) {
        SPManagerUtils.saveAllowAutoPlayNoWifi(allow);
    }

    @Override
    public boolean getAllowContentPush() {
        return SPManagerUtils.getPushGoodContent();
    }

    @Override
    public void checkVersionUpdate() {
        VersionUpdateUtils.checkVersionUpdate();
    }

    @Override
    public void getUserInfo(String userId, ApiServiceManager.NetCallback<UserInfo> callback) {
        GetUserInfoUtils.getUserInfo(userId,callback);
    }


}
