package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import java.util.List;

/**
 * Reads the data of a request object of an HTTP server that the agent knows only by reflection.
 */
public interface RequestDataSource {
    /**
     * AbstractRequestInfo calls this only with a non-null request.
     */
    List<HeaderEntry> getEntries(Object request);
}
