/*
 * Attaches named values to any object through a weak map keyed by that object, so the values go
 * away once the object is collected. A null target stores nothing and reads as null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Named values attached to an object (a message context, a request) for as long as the object lives.
 */
public final class ConfigFlags {
    private static final Map<Object, Map<String, Object>> properties =
            Collections.synchronizedMap(new WeakHashMap<Object, Map<String, Object>>());

    private ConfigFlags() {
    }

    public static void setProperty(Object target, String name, Object value) {
        if (target == null) {
            return;
        }
        // Locking the synchronized map itself turns the get-then-put into one step, so two threads
        // cannot each create a separate value map for the same target.
        synchronized (properties) {
            Map<String, Object> values = properties.get(target);
            if (values == null) {
                values = new HashMap<String, Object>();
                properties.put(target, values);
            }
            values.put(name, value);
        }
    }

    public static Object getProperty(Object target, String name) {
        if (target == null) {
            return null;
        }
        synchronized (properties) {
            final Map<String, Object> values = properties.get(target);
            return values != null ? values.get(name) : null;
        }
    }
}
