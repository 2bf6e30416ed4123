/*
 * Enumerates the destination and broker properties of a JMS exit call.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum JMSExitCallConstants {
    DESTINATION_NAME,
    DESTINATION_TYPE,
    VENDOR,
    HOST,
    PORT
}
