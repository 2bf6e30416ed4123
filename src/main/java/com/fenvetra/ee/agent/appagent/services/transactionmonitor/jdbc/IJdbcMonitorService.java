package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * The JDBC part of the transaction monitor: it installs the JDBC instrumentation again when its settings change.
 */
public interface IJdbcMonitorService {
    void reinstrument();
}
