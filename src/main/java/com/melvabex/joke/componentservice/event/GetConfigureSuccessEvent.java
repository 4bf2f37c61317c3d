/*
 * Wraps a Config record in a private field that the constructor sets once and only getConfig
 * exposes.
 */
package com.melvabex.joke.componentservice.event;

import com.melvabex.joke.componentservice.db.table.Config;

public class GetConfigureSuccessEvent {

    private Config config;

    public GetConfigureSuccessEvent(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }
}
