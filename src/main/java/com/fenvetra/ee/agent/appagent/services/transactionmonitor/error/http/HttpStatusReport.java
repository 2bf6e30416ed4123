/*
 * Describes one request for a URI that an error page rule matched. The rule's name serves as its
 * key, class name and name, and the requested URI is its message and details.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.AbstractErrorEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StringErrorKey;

/**
 * The error of a request for a URI that an error page rule takes.
 */
public class HttpStatusReport extends AbstractErrorEntry {
    private final String name;
    private final String uri;
    private final ErrorClassKey key;

    public HttpStatusReport(HttpStatusError error, String uri) {
        super(error);
        this.name = error.getName();
        this.uri = uri;
        // Keyed only by rule name, so requests for different URIs under the same rule share one
        // key.
        this.key = new StringErrorKey(name);
    }

    @Override
    public ErrorType getErrorType() {
        return ErrorType.HTTP_REDIRECT_PAGE;
    }

    @Override
    public boolean matches(String s) {
        return name.equals(s);
    }

    @Override
    public String getMessage() {
        return uri;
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
        // For example rule Missing and URI /a/b give "Missing: /a/b".
        return name + ": " + uri;
    }

    @Override
    public String getDetails() {
        // Unlike the summary, details hold the URI without the rule name.
        return uri;
    }

    @Override
    public String getDescription() {
        return getSummary();
    }
}
