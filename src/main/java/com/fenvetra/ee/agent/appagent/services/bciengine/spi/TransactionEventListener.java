/*
 * Receives transaction events with their type, transaction name, method context and elapsed value.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public interface TransactionEventListener {
    void onTransactionEvent(TransactionEventType eventType, String transactionName, MethodContext methodContext, int elapsed);
}
