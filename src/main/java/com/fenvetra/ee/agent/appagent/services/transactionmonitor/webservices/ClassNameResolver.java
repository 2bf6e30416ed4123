package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * Reads a class name from a value that names a class: a class itself or its name.
 */
final class ClassNameResolver {
    private ClassNameResolver() {
    }

    static String resolve(Object value) {
        if (value instanceof Class) {
            return ((Class<?>) value).getName();
        }
        // Anything else, null included, gives null.
        return value instanceof String ? (String) value : null;
    }
}
