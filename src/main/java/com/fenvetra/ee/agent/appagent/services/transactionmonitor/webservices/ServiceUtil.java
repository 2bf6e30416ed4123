package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import javax.xml.namespace.QName;

/**
 * Turns the values read from a web service's objects into names.
 */
final class ServiceUtil {
    private ServiceUtil() {
    }

    static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    static String toServiceName(Object value) {
        // A QName gives its local part only, without namespace; anything else gives its toString,
        // and null stays null.
        if (value instanceof QName) {
            return ((QName) value).getLocalPart();
        }
        return asString(value);
    }
}
