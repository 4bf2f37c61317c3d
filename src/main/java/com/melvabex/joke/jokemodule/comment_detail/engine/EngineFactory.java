/*
 * Creates comment-detail engines by reflection. A lazily created single EngineFactory maps an
 * interface's simple name to an implementation class name, and buildEngine instantiates that class
 * through its no-argument constructor.
 */
package com.melvabex.joke.jokemodule.comment_detail.engine;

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
        map.put(CommentDetailDataEngine.class.getSimpleName(), "com.melvabex.joke.jokemodule.comment_detail.engine.CommentDetailDataEngineImpl");
    }

    public <T> T buildEngine(Class<T> clazz) {
        String simpleName = clazz.getSimpleName();
        // Only "CommentDetailDataEngine" is mapped, so any other class yields a null name.
        // Class.forName then throws, and the catch makes buildEngine return null.
        String className = map.get(simpleName);
        try {
            return (T) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
