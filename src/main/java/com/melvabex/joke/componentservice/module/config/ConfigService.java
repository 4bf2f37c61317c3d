/*
 * Contract for a component that loads the Config, refreshes it from the network and supplies it.
 */
package com.melvabex.joke.componentservice.module.config;

import android.content.Context;

import com.melvabex.joke.componentservice.db.table.Config;

public interface ConfigService {
    void init(Context context);
    void updateConfigFromNet();
    Config getConfig();
}
