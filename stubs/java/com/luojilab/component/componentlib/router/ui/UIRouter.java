/*
 * Stand-in for DDComponent's UIRouter (not served by any registry): the hosts that modules
 * register, each served by its generated com.luojilab.gen.router.<Host>UiRouter, and opening a
 * page by its uri (scheme://host/path).
 */
package com.luojilab.component.componentlib.router.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UIRouter {

    private static final String ROUTER_PACKAGE = "com.luojilab.gen.router.";

    private static final UIRouter instance = new UIRouter();

    private final Map<String, BaseCompRouter> routers = new LinkedHashMap<>();

    private UIRouter() {
    }

    public static UIRouter getInstance() {
        return instance;
    }

    /**
     * Loads the router generated for this host, for example "joke" gives JokeUiRouter.
     */
    public synchronized void registerUI(String host) {
        if (TextUtils.isEmpty(host) || routers.containsKey(host)) {
            return;
        }
        String className = ROUTER_PACKAGE + Character.toUpperCase(host.charAt(0)) + host.substring(1) + "UiRouter";
        try {
            routers.put(host, (BaseCompRouter) Class.forName(className).newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException("no router for host " + host, e);
        }
    }

    public synchronized void unregisterUI(String host) {
        routers.remove(host);
    }

    public boolean openUri(Context context, String url, Bundle bundle) {
        return openUri(context, url, bundle, null);
    }

    public boolean openUri(Context context, String url, Bundle bundle, Integer requestCode) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        BaseCompRouter router;
        synchronized (this) {
            router = routers.get(uri.getHost());
        }
        return router != null && router.openUri(context, uri, bundle, requestCode);
    }
}
