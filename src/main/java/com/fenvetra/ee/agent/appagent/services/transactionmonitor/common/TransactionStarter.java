package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * What starts a transaction at an entry point (a message, a request), as the entry point interceptor hands it on
 * to attach the transaction; its kinds hold what they need.
 */
public interface TransactionStarter {
}
