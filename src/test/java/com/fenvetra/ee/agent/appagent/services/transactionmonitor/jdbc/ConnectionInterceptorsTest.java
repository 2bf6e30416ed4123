package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvetra.ee.agent.appagent.kernel.AppAgentMetricsService;
import com.fenvetra.ee.agent.appagent.kernel.ControllerRequestSender;
import com.fenvetra.ee.agent.appagent.kernel.KernelHolder;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContext3;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.configuration.ConfigException;
import java.nio.file.Files;
import org.junit.Test;

public class ConnectionInterceptorsTest {

    @Test
    public void preparingKeepsTheStatementsSqlAndClosingForgetsTheConnection() {
        final Object connection = new Object();
        final Object statement = new Object();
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
        final TransactionContext3 transaction = new TransactionContext3(
                new TransactionInfo(1L, TransactionEntryPointType.POJO, "orders", null));
        final SnapshotProperties snapshot = new SnapshotProperties(transaction, null, null, null, null, null, null);
        transaction.setSnapshot(snapshot);
        transaction.setSnapshotEnabled(true);
        monitor.setCurrentContext(transaction);
        final Object resultSet = new Object();
        final ResultSetInterceptor interceptor = new ResultSetInterceptor();
        try {
            JdbcCallTracker.startCall(resultSet, "select 1", "db");
            interceptor.onMethodBegin(resultSet, "ResultSet", "next", new Object[0], 0);
            Thread.sleep(20);
            interceptor.onMethodEnd(null, resultSet, "ResultSet", "next", new Object[0], null, Boolean.TRUE, 0);
            assertEquals(0, snapshot.getExitCalls().size());

            interceptor.onMethodBegin(resultSet, "ResultSet", "next", new Object[0], 0);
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
        final TransactionMonitor monitor = TransactionMonitorService.getTransactionMonitor();
        final String dir = Files.createTempDirectory("tm").toString();
        AgentConfigFacade.init(null);
        IConfigManager configManager = null;
        // the local node resolution is awaited for a few milliseconds only: the first tries may time out
        for (int i = 0; configManager == null; i++) {
            try {
                configManager = ConfigManager.create(dir, dir, dir, null, AgentConfigFacade.getExecutor(), null, dir);
            } catch (ConfigException e) {
                if (i == 20) {
                    throw e;
                }
            }
        }
        final AgentServices agentServices = new AgentServices(new ControllerRequestSender(
                configManager.getIConfigChannel()), configManager.getIConfigChannel(), KernelHolder.getKernel());
        monitor.initialize(null, new AppAgentMetricsService(configManager, agentServices), agentServices, null,
                configManager, null, AgentConfigFacade.getExecutor());
        final TransactionContext3 transaction = new TransactionContext3(
                new TransactionInfo(1L, TransactionEntryPointType.POJO, "orders", null));
        final SnapshotProperties snapshot = new SnapshotProperties(transaction, null, null, null, null, null, null);
        transaction.setSnapshot(snapshot);
        transaction.setSnapshotEnabled(true);
        monitor.setCurrentContext(transaction);
        final Object resultSet = new Object();
        final ResultSetInterceptor interceptor = new ResultSetInterceptor();
        try {
            JdbcCallTracker.startCall(resultSet, "select 1", "db");
            interceptor.onMethodBegin(resultSet, "ResultSet", "next", new Object[0], 0);
            interceptor.onMethodEnd(null, resultSet, "ResultSet", "next", new Object[0],
                    new java.sql.SQLException("closed"), null, 0);
            assertEquals(1, snapshot.getExitCalls().asArray()[0].getErrorCount());
        } finally {
            JdbcCallTracker.clearState();
            monitor.resetState();
        }
    }
}
