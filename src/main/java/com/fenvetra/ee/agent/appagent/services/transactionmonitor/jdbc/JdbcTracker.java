/*
 * Declares a thread-bound tracker for JDBC statements. Text, parameters, errors, ending and
 * closing are recorded against each statement object and read back from it. Other methods bind the
 * tracker to a thread, copy, flush or reset it, and expose pending call caches.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;

public interface JdbcTracker {
    public static final int maxDepth = 5;

    public void beginSql(Object statement, String sql, boolean flag);

    public void setAutoCommitState(Object connection, boolean autoCommit);

    public String getSqlText(Object statement);

    public void recordParameter(Object statement, Integer index, Object value);

    public void endStatement(Object statement);

    public Object[] getArguments(Object statement);

    public void setSqlText(Object statement, String sql);

    public void closeStatement(Object statement);

    public void markError(Object statement);

    public StatementStats getSessionInfo(Object statement);

    public void reset();

    public void bindToThread(Thread thread);

    public void clearThread();

    public JdbcTracker fork();

    public boolean isActive();

    public void flush();

    public ThreadLocalHolder<JdbcCallCache> getPendingEvents();
}
