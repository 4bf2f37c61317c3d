/*
 * Fetches the Config from the ConfigService that the component Router has registered, and falls
 * back to a new default Config when no such service is found.
 */
package com.melvabex.joke.componentservice.module.config;

import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.componentservice.db.table.Config;

public class ConfigServiceHelper {

    private static final ConfigServiceHelper mHelper = new ConfigServiceHelper();

    private ConfigServiceHelper() {
    }

    /**
     * getConfig is static and does not go through this singleton instance.
     */
    public static ConfigServiceHelper getInstance() {
        return mHelper;
    }

    public static Config getConfig() {
        ConfigService service = (ConfigService) Router.getInstance().getService(ConfigService.class.getSimpleName());
        if (service != null) {
            return service.getConfig();
        }

        return new Config();//返回默认空对象，防止崩溃
    }
}
