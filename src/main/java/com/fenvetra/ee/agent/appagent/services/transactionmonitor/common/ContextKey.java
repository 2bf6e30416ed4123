package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * What the transaction contexts of a thread are cached under: the correlation context that tracks them.
 */
public interface ContextKey {
}
