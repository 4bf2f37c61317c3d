/*
 * Lazily created singleton that maps an interface's simple name to an implementation class name
 * and builds a new instance of that class by reflection. buildEngine(QiNiuDataEngine.class) looks
 * up "QiNiuDataEngine" and instantiates QiNiuDataEngineImpl through its no-argument constructor.
 */
package com.melvabex.joke.componentservice.qiniu;

import java.util.HashMap;
import java.util.Map;

public class QiNiuEngineFactory {

    private static QiNiuEngineFactory beanFactory;
    private Map<String, String> map = new HashMap<>();


    //确定单例类
    public static QiNiuEngineFactory getInstance() {
        if (beanFactory == null) {
            beanFactory = new QiNiuEngineFactory();
        }
        return beanFactory;
    }


    private QiNiuEngineFactory() {
        // TODO 这里的key以类名为准，不要使用硬编码
        map.put("QiNiuDataEngine", "com.melvabex.joke.componentservice.qiniu.QiNiuDataEngineImpl");
    }

    @SuppressWarnings("unchecked")
    public <T> T buildEngine(Class<T> tClass) {
        // 获取类名
        String engineName = tClass.getSimpleName();

        // 获取value值
        String engineValue = map.get(engineName);

        // 实例化对象
        T bean = null;

        // Any failure, including an unmapped name that leaves forName with null, is printed and
        // leaves bean null, so callers get null instead of an exception.
        try {
            Class<?> clz = Class.forName(engineValue);
            bean = (T) clz.newInstance();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }
}
