package com.fenvetra.ee.agent.appagent.services;

/**
 * The settings of the request that a transaction serves.
 */
public class RequestSettings {
    /**
     * Final: a request's settings do not change after construction.
     */
    private final boolean summaryEnabled;

    public RequestSettings(boolean summaryEnabled) {
        this.summaryEnabled = summaryEnabled;
    }

    /**
     * @return whether the transaction's summary is reported with the request
     */
    public boolean isSummaryEnabled() {
        return summaryEnabled;
    }
}
