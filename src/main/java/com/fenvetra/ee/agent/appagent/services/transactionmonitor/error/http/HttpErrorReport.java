/*
 * Describes one request that ended with a status code in an error code range, named after that
 * range. Its key, class name and name all come from the range's name, and its summary joins the
 * name, status and optional message.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.AbstractErrorEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StringErrorKey;

/**
 * The error of a request answered with an HTTP status code that an error code range takes.
 */
public class HttpErrorReport extends AbstractErrorEntry {
    private final String name;
    private final int index;
    private final int statusCode;
    private final String message;
    private final ErrorClassKey key;

    public HttpErrorReport(HttpErrorSource source, int index, int statusCode, String message) {
        super(source);
        this.name = source.getName();
        this.index = index;
        this.statusCode = statusCode;
        this.message = message;
        // The key depends only on the range name, so reports of different statuses from the same
        // range share one key.
        this.key = new StringErrorKey(name);
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public ErrorType getErrorType() {
        return ErrorType.HTTP_ERROR_CODE;
    }

    @Override
    public boolean matches(String s) {
        return name.equals(s);
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getClassName() {
        return name;
    }

    @Override
    public ErrorClassKey getErrorClassKey() {
        return key;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSummary() {
        // For example a range named Server with status 503 gives "Server 503", or "Server 503:
        // down" when the message is down.
        return message == null ? name + ' ' + statusCode : name + ' ' + statusCode + ": " + message;
    }

    @Override
    public String getDetails() {
        // Details and description both repeat the summary, so they carry no more than name, status
        // and message.
        return getSummary();
    }

    @Override
    public String getDescription() {
        return getSummary();
    }

    @Override
    public int getIndex() {
        return index;
    }
}
