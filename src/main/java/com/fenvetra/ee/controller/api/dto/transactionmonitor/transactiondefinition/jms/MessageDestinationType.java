/*
 * Enumerates JMS destination kinds, queue or topic, plus UNKNOWN.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

public enum MessageDestinationType {
    QUEUE,
    TOPIC,
    UNKNOWN
}
