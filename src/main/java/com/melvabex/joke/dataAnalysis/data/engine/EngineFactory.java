/*
 * Creates engine implementations by reflection from a table that maps an interface's simple name
 * to an implementation class name. Only ActionLogDataEngine is registered.
 */
package com.melvabex.joke.dataAnalysis.data.engine;

import java.util.HashMap;
import java.util.Map;

public class EngineFactory {

    private static EngineFactory beanFactory;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static EngineFactory getInstance() {
        if (beanFactory == null) {
            beanFactory = new EngineFactory();
        }
        return beanFactory;
    }

    private EngineFactory() {
    }

    private Map<String, String> map = new HashMap<String, String>();

    {
        // The key must equal getSimpleName() of the requested interface; the value is the fully
        // qualified name passed to Class.forName.
        map.put("ActionLogDataEngine", "com.melvabex.joke.dataAnalysis.data.engine.ActionLogDataEngineImpl");
    }

    /**
     * Creates the implementation registered for the simple name of the given interface.
     */
    public <T> T buildEngine(Class<T> clazz) {
        String className = clazz.getSimpleName();
        className = map.get(className);
        try {
            // Needs a public no-arg constructor. An unregistered name gives a null class name, and
            // the resulting exception is caught, so the method returns null.
            return (T) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
