package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Guard flags of the JDBC monitor's loops; both stay off.
 */
final class JdbcFlags {
    /**
     * Plain statics, not volatile: a change on one thread may not be seen by others.
     */
    static boolean active = false;
    static boolean firstOnly = false;

    private JdbcFlags() {
    }
}
