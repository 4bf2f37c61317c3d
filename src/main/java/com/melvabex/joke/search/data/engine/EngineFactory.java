/*
 * Lazily created singleton that maps an engine interface's simple name to an implementation class
 * name and instantiates that class by reflection.
 */
package com.melvabex.joke.search.data.engine;

import java.util.HashMap;
import java.util.Map;

public class EngineFactory {
    private Map<String, String> map = new HashMap<>();
    private static EngineFactory beanFactory = null;

    public static EngineFactory getInstance() {
        if (beanFactory == null) {
            beanFactory = new EngineFactory();
        }
        return beanFactory;
    }

    private EngineFactory() {
        map.put("SearchDataEngine", "com.melvabex.joke.search.data.engine.SearchDataEngineImpl");
    }

    public <T> T buildEngine(Class<T> tClass) {
        String key = tClass.getSimpleName();
        String className = map.get(key);
        T t = null;
        try {
            // The class needs a public no-arg constructor; an unmapped interface gives a null
            // name, Class.forName throws, and the method returns null.
            t = (T) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
