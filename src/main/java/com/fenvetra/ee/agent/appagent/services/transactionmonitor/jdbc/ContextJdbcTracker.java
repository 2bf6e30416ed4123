/*
 * Forwards each JdbcTracker call to one JdbcCallTracker built on the given thread-local holder.
 * The mapping is not one to one by name: setAutoCommitState removes the entry, setSqlText records
 * an execution, closeStatement ends it, markError discards it and bindToThread runs cleanup for
 * the given thread.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;

/**
 * A tracker that keeps the SQL bookkeeping in the call cache of the current thread.
 */
class ContextJdbcTracker implements JdbcTracker {
    private final JdbcCallTracker calls;

    ContextJdbcTracker(ThreadLocalHolder<JdbcCallCache> contextHolder) {
        calls = new JdbcCallTracker(contextHolder);
    }

    public void beginSql(Object statement, String sql, boolean flag) {
        calls.addSql(statement, sql, flag);
    }

    public void setAutoCommitState(Object statement, boolean remove) {
        calls.removeEntry(statement, remove);
    }

    public String getSqlText(Object statement) {
        return calls.getSql(statement);
    }

    public void recordParameter(Object statement, Integer index, Object value) {
        calls.setBindValue(statement, index, value);
    }

    public void endStatement(Object statement) {
        calls.removeBindValues(statement);
    }

    public Object[] getArguments(Object statement) {
        return calls.getBindValues(statement);
    }

    public void setSqlText(Object statement, String sql) {
        calls.recordExecution(statement, sql);
    }

    public void closeStatement(Object statement) {
        calls.endExecution(statement);
    }

    public void markError(Object statement) {
        calls.discard(statement);
    }

    public StatementStats getSessionInfo(Object statement) {
        return calls.getStats(statement);
    }

    public void reset() {
        calls.clear();
    }

    public void bindToThread(Thread thread) {
        calls.cleanup(thread);
    }

    /**
     * clearThread and flush both end in finish, so the two behave the same here.
     */
    public void clearThread() {
        calls.finish();
    }

    public boolean isActive() {
        return calls.isActive();
    }

    /**
     * Delegates to createTracker on the same call tracker, the call DbCamSupport also uses to
     * build its starting tracker.
     */
    public JdbcTracker fork() {
        return calls.createTracker();
    }

    public void flush() {
        calls.finish();
    }

    public ThreadLocalHolder<JdbcCallCache> getPendingEvents() {
        return calls.getContextHolder();
    }
}
