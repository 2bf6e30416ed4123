/*
 * Enumerates three JMS message body kinds: text, map and object.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

public enum MessageType {
    TEXT,
    MAP,
    OBJECT
}
