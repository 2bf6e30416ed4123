package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * An error page: a request for a URI that the match takes is an error of this name.
 */
public class HttpStatusError {
    private final String name;
    private final StringMatch match;

    public HttpStatusError(String name, StringMatch match) {
        this.name = name;
        this.match = match;
    }

    public String getName() {
        return name;
    }

    public boolean matchesUri(String uri) {
        // A null match or a null URI never matches, so matchString is never called with null.
        return match != null && uri != null && match.matchString(uri);
    }

    @Override
    public String toString() {
        return name;
    }
}
