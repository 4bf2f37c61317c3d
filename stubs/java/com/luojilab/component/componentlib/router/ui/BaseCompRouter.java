/*
 * Stand-in for DDComponent's BaseCompRouter (not served by any registry): the routes of one host,
 * path to activity, as the generated com.luojilab.gen.router.*UiRouter classes fill them.
 */
package com.luojilab.component.componentlib.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCompRouter {

    protected Map<String, Class> routeMapper = new HashMap<>();

    private boolean hasInitMap = false;

    public abstract String getHost();

    public void initMap() {
        hasInitMap = true;
    }

    /**
     * The activity mapped to the uri's path under this host, or null.
     */
    public Class findActivity(Uri uri) {
        if (uri == null || !getHost().equals(uri.getHost())) {
            return null;
        }
        if (!hasInitMap) {
            initMap();
        }
        return routeMapper.get(uri.getPath());
    }

    /**
     * Starts the mapped activity with the bundle as its extras; with a request code and an
     * activity context, for a result.
     */
    public boolean openUri(Context context, Uri uri, Bundle bundle, Integer requestCode) {
        Class target = findActivity(uri);
        if (target == null || context == null) {
            return false;
        }
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (context instanceof Activity) {
            if (requestCode != null && requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }
}
