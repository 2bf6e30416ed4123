/*
 * Drives the JDBC interceptors by hand, with plain Object instances in place of connections,
 * statements and result sets, then reads what they recorded. One test follows a prepared
 * statement's SQL and a connection's stored URL through DbCamSupport; the other two start a call
 * in JdbcCallTracker, wrap a result set read in the interceptor's begin and end hooks, and count
 * the exit calls landing in a snapshot that currentSnapshot makes current on the shared
 * transaction monitor. Static tracker and monitor state is cleared in finally blocks so the tests
 * stay independent.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContext3;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitorAgentTest;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import org.junit.Test;

public class ConnectionInterceptorsTest {

    @Test
    public void preparingKeepsTheStatementsSqlAndClosingForgetsTheConnection() {
        final Object connection = new Object();
        final Object statement = new Object();
        // The sixth argument is the thrown error and the seventh the returned value, so the
        // statement is the prepare call's result and its SQL comes from the call's arguments.
        new ConnectionOpenInterceptor().onMethodEnd(null, connection, "Connection", "prepare",
                new Object[] {"select 1"}, null, statement, 0);
        assertEquals("select 1", DbCamSupport.getSql(statement, "Statement"));

        DbCamSupport.storeUrl(connection, "jdbc:test://a/orders");
        new ConnectionCloseInterceptor().onMethodEnd(null, connection, "Connection", "close", new Object[0], null,
                null, 0);
        assertNull(DbCamSupport.getStoredUrl(connection));
    }

    // A result set read in a snapshot goes into it as a JDBC exit call once its reading time passes the exit call
    // threshold (milliseconds), not before.
    @Test
    public void aResultSetIsReportedOnceItsReadingTimePassesTheExitCallThreshold() throws Exception {
        final TransactionMonitor monitor = TransactionMonitorService.getTransactionMonitor();
        final SnapshotProperties snapshot = currentSnapshot();
        final Object resultSet = new Object();
        final ResultSetInterceptor interceptor = new ResultSetInterceptor();
        try {
            JdbcCallTracker.startCall(resultSet, "select 1", "db");
            interceptor.onMethodBegin(resultSet, "ResultSet", "next", new Object[0], 0);
            // The test relies on 20 ms being below the exit call threshold, so this first read
            // alone must leave the snapshot empty.
            Thread.sleep(20);
            interceptor.onMethodEnd(null, resultSet, "ResultSet", "next", new Object[0], null, Boolean.TRUE, 0);
            assertEquals(0, snapshot.getExitCalls().size());

            interceptor.onMethodBegin(resultSet, "ResultSet", "next", new Object[0], 0);
            // Sleeping the full threshold makes sure the reading time now passes it.
            Thread.sleep(TransactionMonitorService.getExitCallThreshold());
            interceptor.onMethodEnd(null, resultSet, "ResultSet", "next", new Object[0], null, Boolean.TRUE, 0);
            assertEquals(1, snapshot.getExitCalls().size());
        } finally {
            JdbcCallTracker.clearState();
            monitor.resetState();
        }
    }

    // A result set read that fails goes into the snapshot as a JDBC exit call with the error.
    @Test
    public void aFailedResultSetReadIsReportedAsAnExitCallWithItsError() throws Exception {
        // Initialises the monitor before currentSnapshot installs a context in it.
        TransactionMonitorAgentTest.initializeMonitor();
        final SnapshotProperties snapshot = currentSnapshot();
        final Object resultSet = new Object();
        final ResultSetInterceptor interceptor = new ResultSetInterceptor();
        try {
            JdbcCallTracker.startCall(resultSet, "select 1", "db");
            interceptor.onMethodBegin(resultSet, "ResultSet", "next", new Object[0], 0);
            // The SQLException goes in the error position with a null result, as a failed next()
            // call would end.
            interceptor.onMethodEnd(null, resultSet, "ResultSet", "next", new Object[0],
                    new java.sql.SQLException("closed"), null, 0);
            assertEquals(1, snapshot.getExitCalls().asArray()[0].getErrorCount());
        } finally {
            JdbcCallTracker.clearState();
            TransactionMonitorService.getTransactionMonitor().resetState();
        }
    }

    /**
     * Builds transaction 1 with a POJO entry named orders, attaches a new snapshot, enables
     * snapshots and makes it the monitor's current context, so exit calls the interceptors report
     * are added to the returned snapshot.
     */
    private static SnapshotProperties currentSnapshot() {
        final TransactionContext3 transaction = new TransactionContext3(
                new TransactionInfo(1L, TransactionEntryPointType.POJO, "orders", null));
        final SnapshotProperties snapshot = new SnapshotProperties(transaction, null, null, null, null, null, null);
        transaction.setSnapshot(snapshot);
        transaction.setSnapshotEnabled(true);
        TransactionMonitorService.getTransactionMonitor().setCurrentContext(transaction);
        return snapshot;
    }
}
