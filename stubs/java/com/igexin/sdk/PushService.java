/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry):
 * the SDK's own service, which keeps the push connection; there is no push server here.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
