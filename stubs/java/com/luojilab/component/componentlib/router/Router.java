/*
 * Stand-in for DDComponent's Router (not served by any registry): the registry of the services
 * that modules offer each other, by name.
 */
package com.luojilab.component.componentlib.router;

import java.util.HashMap;
import java.util.Map;

public class Router {

    private static final Router instance = new Router();

    private final Map<String, Object> services = new HashMap<>();

    private Router() {
    }

    public static Router getInstance() {
        return instance;
    }

    public synchronized void addService(String serviceName, Object serviceImpl) {
        if (serviceName != null && serviceImpl != null) {
            services.put(serviceName, serviceImpl);
        }
    }

    public synchronized Object getService(String serviceName) {
        return serviceName == null ? null : services.get(serviceName);
    }

    public synchronized void removeService(String serviceName) {
        if (serviceName != null) {
            services.remove(serviceName);
        }
    }
}
