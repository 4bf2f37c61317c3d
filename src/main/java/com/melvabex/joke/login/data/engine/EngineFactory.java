/*
 * Builds data engines by reflection from a name-to-class table, reached through one lazily created
 * shared instance.
 */
package com.melvabex.joke.login.data.engine;

import java.util.HashMap;
import java.util.Map;

public class EngineFactory {

    private static EngineFactory beanFactory;

    private Map<String, String> map = new HashMap<>();


    public static EngineFactory getInstance() {
        if (beanFactory == null) {
            beanFactory = new EngineFactory();
        }
        return beanFactory;
    }

    private EngineFactory() {
        map.put("UserDataEngine", "com.melvabex.joke.login.data.engine.UserDataEngineImpl");
    }

    /**
     * The key is clz's simple name, so UserDataEngine yields a new UserDataEngineImpl; an unmapped
     * name or a failed construction returns null.
     */
    public <T> T buildEngine(Class<T> clz) {
        String key = clz.getSimpleName();
        String className = map.get(key);
        try {
            return (T) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
