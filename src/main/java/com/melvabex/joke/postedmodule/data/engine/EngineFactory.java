/*
 * Lazily creates one factory that maps an interface's simple name to an implementation class name,
 * and builds engines by reflection from that name. Only the PostDataEngine name is registered.
 */
package com.melvabex.joke.postedmodule.data.engine;

import java.util.HashMap;
import java.util.Map;

public class EngineFactory {

    private static EngineFactory beanFactory;

    public static EngineFactory getInstance() {
        if (beanFactory == null) {
            beanFactory = new EngineFactory();
        }
        return beanFactory;
    }


    private Map<String, String> map = new HashMap<String, String>();

    private EngineFactory() {

        map.put("PostDataEngine", "com.melvabex.joke.postedmodule.data.engine.PostDataEngineImpl");

    }

    /**
     * The lookup uses the simple name alone. An unregistered class, or any failure to load or
     * instantiate, prints the stack trace and returns null.
     */
    public <T> T buildEngine(Class<T> clazz) {
        String simpleName = clazz.getSimpleName();
        String className = map.get(simpleName);
        try {
            return (T) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
