package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * What happened to a transaction that a transaction event listener is told about.
 */
public enum TransactionEventType {
    /**
     * Listeners tell start, end and error events apart by this value.
     */
    START, END, ERROR
}
