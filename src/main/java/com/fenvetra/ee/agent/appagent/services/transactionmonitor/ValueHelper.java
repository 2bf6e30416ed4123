/*
 * Reads a request object by reflection, calling its no-argument uri, path and headers methods by
 * name. Every call goes through call, which returns null on a null target or on any exception and
 * logs the exception at debug level.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a Play request through its own accessors: its URI, its path and its headers.
 */
public final class ValueHelper {
    private static final Class[] NO_TYPES = new Class[0];
    private static final Object[] NO_ARGS = new Object[0];

    private ValueHelper() {
    }

    public static String extractUrl(Logger logger, Object request) {
        final Object uri = call(logger, request, "uri");
        // Falls back on the path when uri is null or its call failed, and returns null when both
        // do; a non-null result is turned into a String.
        return uri != null ? String.valueOf(uri) : resolveName(logger, request);
    }

    public static String resolveName(Logger logger, Object request) {
        final Object path = call(logger, request, "path");
        return path == null ? null : String.valueOf(path);
    }

    public static Map<String, String> extractProperties(Logger logger, Object request) {
        final Map<String, String> properties = new HashMap<String, String>();
        final Object headers = call(logger, request, "headers");
        // Anything other than a Map, including null, leaves the result as an empty map rather than
        // null.
        if (headers instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) headers).entrySet()) {
                properties.put(String.valueOf(entry.getKey()), firstValue(entry.getValue()));
            }
        }
        return properties;
    }

    private static String firstValue(Object value) {
        // An array value gives its first element, or null when the array is empty; for example, a
        // header with values {"a","b"} maps to "a".
        if (value != null && value.getClass().isArray()) {
            return Array.getLength(value) > 0 ? String.valueOf(Array.get(value, 0)) : null;
        }
        return value == null ? null : String.valueOf(value);
    }

    private static Object call(Logger logger, Object target, String method) {
        if (target == null) {
            return null;
        }
        try {
            return ReflectionUtility.invokeMethodOn(target, method, NO_TYPES, NO_ARGS);
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(method, e);
            }
            return null;
        }
    }
}
