package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * A component of the transaction monitor that the class retransformer makes for the agent's services, its
 * configuration channel and its scheduler.
 */
public interface TransactionMonitorComponent {
}
