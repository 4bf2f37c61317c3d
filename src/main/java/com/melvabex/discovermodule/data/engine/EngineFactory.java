/*
 * Maps an engine interface's simple name to an implementation class name and builds instances by
 * reflection, through a lazily created shared factory.
 */
package com.melvabex.discovermodule.data.engine;

import java.util.HashMap;
import java.util.Map;

public class EngineFactory {
    private static EngineFactory beanFactory = null;

    private Map<String, String> map = new HashMap<String, String>();

    public static EngineFactory getInstance() {
        if (beanFactory == null) {
            beanFactory = new EngineFactory();
        }
        return beanFactory;
    }

    private EngineFactory() {
        //存放key和对应的实现类的class路径
        map.put("DiscoverDataEngine", "com.melvabex.discovermodule.data.engine.DiscoverDataEngineImpl");
    }

    public <T> T buildEngine(Class<T> className) {
        // Keyed by simple name: DiscoverDataEngine.class maps to DiscoverDataEngineImpl.
        String key = className.getSimpleName();
        String classNames = map.get(key);
        try {
            // Any failure, including an unmapped key, is printed and yields null.
            return (T) Class.forName(classNames).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
