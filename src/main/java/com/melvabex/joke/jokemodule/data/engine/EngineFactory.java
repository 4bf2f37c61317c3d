/*
 * Uses the same reflective factory pattern as the comment-detail one, but its single mapping sends
 * ArticleDataEngine to ArticleDataEngineImpl in the impl subpackage.
 */
package com.melvabex.joke.jokemodule.data.engine;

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
        map.put(ArticleDataEngine.class.getSimpleName(), "com.melvabex.joke.jokemodule.data.engine.impl.ArticleDataEngineImpl");
    }

    public <T> T buildEngine(Class<T> clazz) {
        String simpleName = clazz.getSimpleName();
        String className = map.get(simpleName);
        try {
            // Any failure, whether an unmapped interface, a missing class or an inaccessible
            // constructor, is only printed and becomes a null return, so callers must check the
            // result.
            return (T) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
