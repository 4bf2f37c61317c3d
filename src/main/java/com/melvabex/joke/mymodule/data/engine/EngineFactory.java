/*
 * Builds data engine objects by reflection. getInstance returns one shared factory, whose
 * constructor maps interface simple names to implementation class names, and buildEngine
 * instantiates the mapped class through its no-argument constructor.
 */
package com.melvabex.joke.mymodule.data.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 数据引擎工厂类；
 * （单例模式;）
 */
public class EngineFactory {

    private static EngineFactory beanFactory;


    private Map<String, String> map = new HashMap<>();

    /**
     * 懒汉式单例模式；
     *
     * @return
     */
    public static EngineFactory getInstance() {
        if (beanFactory == null) {
            return beanFactory = new EngineFactory();
        } else {
            return beanFactory;
        }
    }

    /**
     * 工厂类构造函数；
     */
    private EngineFactory() {

        map.put("MyDataEngine", "com.melvabex.joke.mymodule.data.engine.MyDataEngineImpl");

    }

    @SuppressWarnings("unchecked")
    public <T> T buildEngine(Class<T> clazz) {
        T t = null;
        String beanName = clazz.getSimpleName();
        // An interface with no entry gives a null className, so Class.forName throws; the catch
        // prints the trace and null is returned. Any other reflection failure also returns null.
        String className = map.get(beanName);
        try {
            //通过反射构造对象
            Class caes = Class.forName(className);
            t = (T) caes.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

}
