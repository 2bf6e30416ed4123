package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

/**
 * The names that the JMS message accessors give the property types (getIntProperty, getStringProperty, ...).
 */
public class JMSPropertyTypeNames {

    /**
     * Example: INT gives "Int" and BOOLEAN gives "Boolean". A null type throws
     * NullPointerException.
     */
    public static String nameOf(JMSPropertyType type) {
        String name = type.name();
        return name.charAt(0) + name.substring(1).toLowerCase();
    }
}
