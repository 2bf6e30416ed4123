/*
 * Declares a store of the running transactions' contexts, reached by ContextKey, by correlation id
 * or through the CorrelationContext made for one, with calls to begin, bind, update, remove and
 * clear them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;

/**
 * The transaction contexts of the running transactions, by the correlation that tracks each of them.
 */
public interface TransactionContextStore {
    String getTransactionId();

    boolean beginTransaction(String transactionName);

    /**
     * Looks a context up by correlation id, where getContext takes a ContextKey.
     */
    TransactionContext findByKey(String correlationId);

    String updateContext(TransactionContext context, String transactionId);

    void addContext(ContextKey key, TransactionContext value);

    TransactionContext getContext(ContextKey key);

    boolean removeContext(TransactionContext context);

    void updateContextValue(String key, String value, TransactionContext context);

    /**
     * Ties a transaction name and context to an existing correlation, where createContext makes a
     * new one.
     */
    void bindTransaction(CorrelationContext correlationContext, String transactionName, TransactionContext context);

    String keyFor(TransactionContext context);

    CorrelationContext createContext(TransactionContext context);

    void clearCache();
}
