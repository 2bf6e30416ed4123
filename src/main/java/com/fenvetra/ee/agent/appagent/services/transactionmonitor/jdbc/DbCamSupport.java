/*
 * Static front for the JDBC interceptors: statement calls go through the tracker field, which is
 * read again on each call, and connection URLs and ids live in identity-keyed maps. Until enable
 * or setTracker runs, the tracker is the one made from a JdbcCallTracker over a new thread-local
 * holder; enable swaps in a DefaultJdbcTracker. Entries recorded before a swap stay with the old
 * tracker, and lookups after it go only to the new one.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$Option;

import java.sql.Connection;
import java.util.Map;

/**
 * What the JDBC interceptors record about statements and connections: the SQL, bind values and batches of a
 * statement go to the current tracker (the calling thread's own cache until the shared one is enabled), the
 * URL of a connection to a map that does not keep the connection alive.
 */
public class DbCamSupport {
    public static boolean controlFlag = false;
    public static boolean debugEnabled = false;
    public static boolean loopGuard = false;
    /**
     * Volatile so that a tracker set by one thread is seen by the interceptors running on others.
     */
    private static volatile JdbcTracker tracker =
            new JdbcCallTracker(new ThreadLocalHolder<JdbcCallCache>()).createTracker();
    private static final Map<Object, String> urls =
            new ConcurrentClassMap<Object, String>(ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS);

    public static void setTracker(JdbcTracker jdbcTracker) {
        tracker = jdbcTracker;
    }

    public static void enable() {
        setTracker(new DefaultJdbcTracker());
    }

    public static void prepare(Object statement, String sql) {
        tracker.beginSql(statement, sql, true);
    }

    /**
     * className is not used: the SQL comes from the tracker alone, and getBatchDetail returns the
     * same.
     */
    public static String getSql(Object statement, String className) {
        return tracker.getSqlText(statement);
    }

    public static Object[] getBindValues(Object statement) {
        return tracker.getArguments(statement);
    }

    public static void recordBind(Object statement, Integer index, Object value) {
        tracker.recordParameter(statement, index, value);
    }

    public static void recordBindParameter(Object statement, Integer index, Object value) {
        recordBind(statement, index, value);
    }

    public static void trackReturnedObject(Object statement) {
        tracker.endStatement(statement);
    }

    public static void addBatchSql(Object statement, String sql) {
        tracker.setSqlText(statement, sql);
    }

    public static void addBatch(Object statement) {
        tracker.closeStatement(statement);
    }

    public static StatementStats getStatementStats(Object statement) {
        return tracker.getSessionInfo(statement);
    }

    public static String getBatchDetail(Object statement, String className) {
        return getSql(statement, className);
    }

    public static void onBatchExecuted(Object statement) {
        tracker.markError(statement);
    }

    public static void release(Object statement) {
        // Passes true to setAutoCommitState; on ContextJdbcTracker that removes the statement's
        // entry.
        tracker.setAutoCommitState(statement, true);
    }

    public static String getStoredUrl(Object connection) {
        return urls.get(connection);
    }

    public static void storeUrl(Object connection, String url) {
        urls.put(connection, url);
    }

    public static void forgetConnection(Object connection) {
        // Clears both the URL map and the id registry, so a later lookup of either gives null.
        urls.remove(connection);
        ConnectionIdRegistry.remove(connection);
    }

    public static String getConnectionId(Connection connection) {
        // Null both when no id was read and when the id read was null.
        return ConnectionIdRegistry.getConnectionId(connection);
    }
}
