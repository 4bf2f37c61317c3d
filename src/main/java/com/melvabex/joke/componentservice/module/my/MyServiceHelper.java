/*
 * Fronts the "my" module's service for other modules: every public method first resolves the
 * service through the Router and, if none is registered, returns a neutral result (a blank
 * Fragment, false, or nothing) instead of failing. Once found, the service is kept in a field so
 * later calls skip the lookup. getAllowAutoPlayVideoNoWifi and setAllowAutoPlayVideoNoWifi
 * delegate to the interface's WIFI auto-play getter and setter.
 */
package com.melvabex.joke.componentservice.module.my;

import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.ApiServiceManager;

public class MyServiceHelper {
    private static volatile MyServiceHelper instance = null;
    private MyService service;

    /**
     * Double-checked locking on the class; the volatile field keeps other threads from seeing a
     * partly built helper.
     */
    public static MyServiceHelper getInstance() {
        if (instance == null) {
            synchronized (MyServiceHelper.class) {
                if (instance == null) {
                    instance = new MyServiceHelper();
                }
            }
        }
        return instance;
    }

    public Fragment getMyFragment() {
        if (!createService()) {
            return new Fragment();
        }
        // A null Fragment returned by the service is passed through unchanged here.
        return service.getMyFragment();

    }

    /**
     * 是否允许非WIFI下播放视频
     *
     * @return
     */
    public boolean getAllowPlayVideoNOWIFI() {
        if (!createService()) {
            // With no service, every preference getter reads as false.
            return false;
        }
        return service.getAllowPlayVideoNOWIFI();
    }

    public void setAllowPlayVideoNOWIFI(boolean allow) {
        if (!createService()) {
            return;
        }
        service.setAllowPlayVideoNOWIFI(allow);
    }

    /**
     * 是否自动播放视频
     *
     * @return
     */
    public boolean getAutoPlayVideoWIFI() {
        if (!createService()) {
            return false;
        }
        return service.getAutoPlayVideoWIFI();
    }

    /**
     * 是否允许WIFI下自动播放
     *
     * @return
     */
    public boolean getAllowAutoPlayVideoNoWifi() {
        if (!createService()) {
            return false;
        }
        // Forwards to getAllowAutoPlayVideoWIFI, so this reads the WIFI auto-play setting.
        return service.getAllowAutoPlayVideoWIFI();
    }

    /**
     * 设置是否允许WIFI下自动播放
     */
    public void setAllowAutoPlayVideoNoWifi(boolean allow) {
        if (!createService()) {
            return;
        }
        service.setAllowAutoPlayVideoWIFI(allow);
    }

    /**
     * 是否接受内容推送
     *
     * @return
     */
    public boolean getAllowContentPush() {
        if (!createService()) {
            return false;
        }
        return service.getAllowContentPush();

    }

    /**
     * 升级监测
     */
    public void checkVersionUpdate() {
        if (!createService()) {
            return;
        }
        service.checkVersionUpdate();
    }

    /**
     * 查询用户信息
     */
    public void getUserInfo(String uid, ApiServiceManager.NetCallback<UserInfo> netCallback) {
        // Without a service the request is dropped and netCallback is never invoked, so callers
        // waiting on it get no reply.
        if (!createService()) {
            return;
        }
         service.getUserInfo(uid, netCallback);
    }

    /**
     * ObjectUtils.isEmpty treats null as empty, so the lookup repeats until a service is
     * registered; the result tells callers whether one is now available.
     */
    private boolean createService() {
        if (ObjectUtils.isEmpty(service)) {
            service = (MyService) Router.getInstance().getService(MyService.class.getSimpleName());
        }
        return ObjectUtils.isNotEmpty(service);
    }
}
