package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * A monitoring service that a transaction monitor component runs as one of its listeners.
 */
public interface IMonitorService extends TransactionMonitorListener {
}
