package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.dynamic;

/**
 * Whether a JDBC call was made on a wrapper (a pool's connection or statement) or on the driver's own object.
 */
public enum JdbcWrapperTracker$Type {
    WRAPPER,
    /**
     * AgentLifecycle.onEnd gives PHYSICAL only to the innermost of nested calls.
     */
    PHYSICAL
}
