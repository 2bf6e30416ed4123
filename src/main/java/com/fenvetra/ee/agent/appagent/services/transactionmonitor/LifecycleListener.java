package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Marks the monitor components that the transaction monitor service loads, configures and registers.
 */
public interface LifecycleListener {
}
