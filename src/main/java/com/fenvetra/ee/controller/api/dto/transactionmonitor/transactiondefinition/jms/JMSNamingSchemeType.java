/*
 * Enumerates the JMS naming schemes, from destination name to message properties and correlation
 * id.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

public enum JMSNamingSchemeType {
    DESTINATION_NAME,
    MESSAGE_PROPERTY,
    MAP_MESSAGE_PROPERTY,
    CORRELATION_ID
}
