package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
}
