package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

/**
 * Marks a messaging monitor that takes the transaction monitor configuration.
 */
public interface TransactionConfigurable {
}
