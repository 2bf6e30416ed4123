/*
 * Holds a thrown or logged throwable with a snapshot taken at construction and optional text. It
 * also holds the ids set once the error is registered: the error id and the matching stack trace
 * error. The message and stack trace are read from the snapshot, not the live throwable.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.ThrowableFormatter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.ThrowableSnapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StackTraceError;
import com.fenvetra.ee.util.string.StringUtil;

/**
 * A throwable that was thrown or logged, with the text that came with it, and the ids of its registration: the
 * id of the error and the stack trace error registered for it.
 */
public class ErrorLogRecord {
    private final Throwable throwable;
    private final ThrowableSnapshot throwableSnapshot;
    private final String detail;
    /**
     * Stays -1 until setErrorId is called, so -1 means the error has not been registered yet.
     * Volatile fields let another thread see the ids once set.
     */
    private volatile long errorId = -1;
    private volatile StackTraceError stackTraceError;

    public ErrorLogRecord(Throwable throwable, String detail) {
        this.throwable = throwable;
        // The snapshot is taken here, so later reads reflect the throwable as it was when this
        // record was built.
        this.throwableSnapshot = new ThrowableSnapshot(throwable);
        this.detail = detail;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public ThrowableSnapshot getThrowableSnapshot() {
        return throwableSnapshot;
    }

    public String getExceptionClassName() {
        return throwableSnapshot.getClassName();
    }

    public String getErrorMessage() {
        // Empty or null detail text falls back to the snapshot's string form.
        return StringUtil.isEmpty(detail) ? throwableSnapshot.toString() : detail;
    }

    public String getStackTrace() {
        StringBuilder sb = new StringBuilder();
        // Formats the snapshot's own stack trace into a fresh builder on each call; the result is
        // not cached.
        ThrowableFormatter.getInstance().appendThrowable(sb, throwableSnapshot, throwableSnapshot.getStackTrace(), false);
        return sb.toString();
    }

    public long getErrorId() {
        return errorId;
    }

    public void setErrorId(long errorId) {
        this.errorId = errorId;
    }

    /**
     * Returns the same value as getErrorId, so it is -1 until an id is set.
     */
    public long getReferencedId() {
        return errorId;
    }

    public StackTraceError getStackTraceError() {
        return stackTraceError;
    }

    public void setStackTraceError(StackTraceError stackTraceError) {
        this.stackTraceError = stackTraceError;
    }
}
