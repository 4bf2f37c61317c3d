/*
 * Gives lazy access to the discover module's DiscoverService, and tolerates the module being
 * absent. A double-checked singleton resolves the service from the component Router on first use
 * and caches it in a field. If no implementation is registered, fragment requests fall back to an
 * empty Fragment and follow or unfollow calls are silently dropped, so callers never receive null.
 */
package com.melvabex.joke.componentservice.module.discover;

import android.support.v4.app.Fragment;

import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;

public class DiscoverServiceHelper {

    /**
     * Volatile is required for the double-checked locking in getInstance, so that other threads
     * see a fully built instance rather than a partly constructed one.
     */
    public static volatile DiscoverServiceHelper instance = null;

    /**
     * Holds the cached Router lookup. It stays null, and the Router is asked again on every call,
     * until an implementation is returned. Access to it is not synchronized.
     */
    private DiscoverService service;

    private DiscoverServiceHelper() {
    }

    public static DiscoverServiceHelper getInstance() {
        if (instance == null) {
            synchronized (DiscoverServiceHelper.class) {
                if (instance == null) {
                    instance = new DiscoverServiceHelper();
                }
            }
        }
        return instance;

    }

    public Fragment getDiscoverFragment() {
        createService();
        if (service == null) {
            // An empty placeholder keeps the hosting UI from receiving null when the discover
            // module is not available.
            return new Fragment();
        }
        Fragment fragment = service.getDiscoverFragment();
        return fragment != null?fragment:new Fragment();
    }


    private void createService() {
        if (service == null) {
            service = (DiscoverService) Router.getInstance().getService(DiscoverService.class.getSimpleName());
        }
    }

    public void attention(DiscoverListBean bean, ApiServiceManager.NetCallback<Object> callback){
        if (service == null) {
            // This repeats the lookup in createService inline. When the result is still null, the
            // follow request is dropped and the callback is never invoked.
            service = (DiscoverService) Router.getInstance().getService(DiscoverService.class.getSimpleName());
        }
        if (service != null) {
            service.attentionTopic(bean,callback);
        }
    }

    public void cancelAttention(DiscoverListBean bean,ApiServiceManager.NetCallback<Object> callback){
        if (service == null) {
            service = (DiscoverService) Router.getInstance().getService(DiscoverService.class.getSimpleName());
        }
        if (service != null) {
            service.cancelAttentionTopic(bean,callback);
        }
    }



}
