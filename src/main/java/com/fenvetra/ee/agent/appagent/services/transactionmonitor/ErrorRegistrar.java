package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Marks the services and metric stores that take the errors and metrics of the transactions they watch.
 */
public interface ErrorRegistrar {
}
