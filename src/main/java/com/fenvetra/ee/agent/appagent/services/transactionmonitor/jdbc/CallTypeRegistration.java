package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Registers the call types of a kind of exit call with the snapshots' call type registry.
 */
public interface CallTypeRegistration {
    /**
     * Called from JdbcMonitorListener.start, after init has built the registration.
     */
    void register();
}
