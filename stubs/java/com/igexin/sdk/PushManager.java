/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry):
 * starts the push service and the app's receiver. There is no push server here: the receiver is
 * given a client id once registered, and an alias is bound to it locally.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    public static final int ACTION_BIND_ALIAS = 10010;
    private static final PushManager instance = new PushManager();

    private String mClientId;
    private String mAlias;
    private Class<? extends GTIntentService> mIntentService;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class userServiceClass) {
        if (mClientId == null) {
            mClientId = UUID.randomUUID().toString().replace("-", "");
        }
        context.startService(new Intent(context, userServiceClass));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        mIntentService = intentServiceClass;
        if (mClientId != null) {
            context.startService(new Intent(context, intentServiceClass)
                    .putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_CLIENT_ID)
                    .putExtra(GTIntentService.EXTRA_CLIENT_ID, mClientId));
        }
    }

    /**
     * Binds the alias once the SDK has a client id; the result reaches the receiver as a command.
     */
    public boolean bindAlias(Context context, String alias) {
        if (mClientId == null || alias == null || alias.isEmpty()) {
            return false;
        }
        mAlias = alias;
        if (mIntentService != null) {
            context.startService(new Intent(context, mIntentService)
                    .putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_COMMAND_RESULT)
                    .putExtra(GTIntentService.EXTRA_COMMAND, ACTION_BIND_ALIAS));
        }
        return true;
    }
}
