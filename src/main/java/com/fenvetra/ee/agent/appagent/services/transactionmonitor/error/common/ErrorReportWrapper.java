/*
 * Wraps an ErrorLogRecord as an error record of type THROWABLE. The exception class name serves as
 * its identifier, name, class name and error class key, while the message, stack trace and
 * description come from the report. The unfiltered flag lets ErrorReporter.report skip the ignore
 * rules for this error.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogRecord;

/**
 * The error record of a throwable: an error named by the throwable's class, whose stack trace is registered
 * apart (see {@link StackTraceError}).
 */
public class ErrorReportWrapper extends AbstractErrorEntry {
    private final ErrorLogRecord report;
    private final String errorIdentifier;
    private final ErrorClassKey errorKey;
    /**
     * Volatile so a value set on one thread is seen by others; it starts false, which leaves the
     * ignore rules in force.
     */
    private volatile boolean unfiltered;

    public ErrorReportWrapper(ErrorLogRecord report) {
        super(report);
        this.report = report;
        this.errorIdentifier = report.getExceptionClassName();
        this.errorKey = new StringErrorKey(errorIdentifier);
    }

    public ErrorLogRecord getReport() {
        return report;
    }

    public String getErrorIdentifier() {
        return errorIdentifier;
    }

    public boolean isUnfiltered() {
        return unfiltered;
    }

    public void setUnfiltered(boolean unfiltered) {
        this.unfiltered = unfiltered;
    }

    @Override
    public void setId(long id) {
        // Copies the registered id into the wrapped report as well, so both hold the same id.
        super.setId(id);
        report.setErrorId(id);
    }

    @Override
    public ErrorType getErrorType() {
        return ErrorType.THROWABLE;
    }

    @Override
    public boolean matches(String s) {
        // An exact, case-sensitive comparison with the class name, so a name registered with
        // ErrorReporter must match it in full.
        return errorIdentifier.equals(s);
    }

    @Override
    public String getMessage() {
        return report.getErrorMessage();
    }

    @Override
    public String getClassName() {
        return errorIdentifier;
    }

    @Override
    public ErrorClassKey getErrorClassKey() {
        return errorKey;
    }

    @Override
    public String getName() {
        return errorIdentifier;
    }

    @Override
    public String getSummary() {
        return report.getErrorMessage();
    }

    @Override
    public String getDetails() {
        return report.getStackTrace();
    }

    @Override
    public String getDescription() {
        return report.getThrowableSnapshot().toString();
    }

    @Override
    public String getStackTrace() {
        return report.getStackTrace();
    }

    @Override
    public String toString() {
        // For a class name X and message m this gives "X: m"; a null message prints as "null".
        return errorIdentifier + ": " + report.getErrorMessage();
    }
}
