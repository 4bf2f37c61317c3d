/*
 * Resolves the message module's service lazily through the component Router and forwards calls to
 * it, so callers keep working when no implementation is registered. getMessageFragment falls back
 * to a blank Fragment and getUnReadMsgCountReq does nothing when the lookup yields null. The
 * resolved service is cached in a field and reused by later calls.
 */
package com.melvabex.joke.componentservice.module.message;

import android.support.v4.app.Fragment;

import com.luojilab.component.componentlib.router.Router;

public class MessageServiceHelper {
    private MessageService service;
    /**
     * Double-checked locking in getInstance; volatile makes the fully built helper visible to
     * other threads.
     */
    public static volatile MessageServiceHelper instance = null;

    private MessageServiceHelper() {
    }

    public static MessageServiceHelper getInstance() {
        if (instance == null) {
            synchronized (MessageServiceHelper.class) {
                if (instance == null) {
                    instance = new MessageServiceHelper();
                }
            }
        }
        return instance;
    }

    public Fragment getMessageFragment() {
        createService();
        if (service == null) {
            return new Fragment();
        }
        Fragment fragment = service.getMessageFragment();
        // The service itself may return null; callers still always get a non-null Fragment.
        if (fragment == null) {
            fragment = new Fragment();
        }
        return fragment;
    }

    public void getUnReadMsgCountReq() {
        createService();
        if (service == null) {
            return ;
        }
        service.getUnReadMsgCount();
    }

    /**
     * While the field is null the Router lookup is repeated on each call, so a service registered
     * later is still picked up.
     */
    private void createService() {
        if (service == null) {
            service = (MessageService) Router.getInstance().getService(MessageService.class.getSimpleName());
        }
    }
}
