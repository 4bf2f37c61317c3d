/*
 * Maps a data-engine interface's simple class name to an implementation class name and creates
 * that implementation by reflection, through a lazily created shared factory.
 */
package com.melvabex.joke.message.data.engine;

import java.util.HashMap;
import java.util.Map;

public class EngineFactory {
    private static EngineFactory beanFactory;
    /**
     * Keys are interface simple names; values are fully qualified implementation class names.
     */
    private Map<String, String> map = new HashMap<>();

    public static EngineFactory getInstance() {
        if (beanFactory == null) {
            beanFactory = new EngineFactory();
        }
        return beanFactory;
    }

    private EngineFactory() {
        map.put("MessageDataEngine", "com.melvabex.joke.message.data.engine.MessageDataEngineImpl");
    }

    /**
     * Looks up the implementation by the interface's simple name and calls its no-argument
     * constructor. An unregistered name, a missing class or a failing constructor prints the stack
     * trace and returns null.
     */
    @SuppressWarnings("unchecked") public <T> T buildEngine(Class<T> engineClass) {
        String engineName = engineClass.getSimpleName();
        String engineImpl = map.get(engineName);
        try {
            Class<T> bean = (Class<T>) Class.forName(engineImpl);
            return bean.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
