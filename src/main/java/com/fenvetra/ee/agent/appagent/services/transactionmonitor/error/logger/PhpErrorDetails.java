package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

/**
 * An exception that a PHP agent reported: its PHP class is the exception's category.
 */
public class PhpErrorDetails extends ErrorLogRecord {
    private final TaggedException exception;
    private final int severity;

    public PhpErrorDetails(TaggedException exception, String path, int severity) {
        // path becomes the record's detail, so getErrorMessage shows it when it is not empty.
        super(exception, path);
        this.exception = exception;
        this.severity = severity;
    }

    @Override
    public String getExceptionClassName() {
        return exception.getCategory();
    }

    public int getSeverity() {
        return severity;
    }
}
