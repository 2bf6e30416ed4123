package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import java.util.Map;

/**
 * The settings of the tier for one entry point type: what the snapshots take of its HTTP requests.
 */
public class TierConfig {
    private final Map<String, String> httpSettings;

    public TierConfig(Map<String, String> httpSettings) {
        // Stored as given. The registry passes each entry point type a new mutable map.
        this.httpSettings = httpSettings;
    }

    public Map<String, String> getHttpSettings() {
        return httpSettings;
    }
}
