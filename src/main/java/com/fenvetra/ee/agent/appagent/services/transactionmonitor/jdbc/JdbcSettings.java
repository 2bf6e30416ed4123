package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Switches of the JDBC exit calls: whether they are reported, which the node's settings decide, and whether
 * their names are built from the fixed JDBC properties rather than from the configured rule.
 */
final class JdbcSettings {
    /**
     * Volatile, so a change from the settings is seen by the calling threads; strict is plain and
     * has no setter here.
     */
    private static volatile boolean enabled = true;
    static boolean strict = false;

    private JdbcSettings() {
    }

    static boolean isEnabled() {
        return enabled;
    }

    static boolean isStrict() {
        return strict;
    }

    static void setEnabled(boolean exitCallsEnabled) {
        enabled = exitCallsEnabled;
    }
}
