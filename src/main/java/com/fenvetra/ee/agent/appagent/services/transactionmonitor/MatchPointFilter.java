package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

import java.util.Collections;
import java.util.List;

/**
 * The match points that a discovery session looks for at an entry point type: the custom match point definitions
 * of the session's configuration for that type.
 */
public class MatchPointFilter implements RequestContext {
    private final TransactionMatchPointConfig config;

    public MatchPointFilter(TransactionMatchPointConfig config) {
        this.config = config;
    }

    public TransactionMatchPointConfig getMatchPointConfig() {
        return config;
    }

    /**
     * A filter looks for match points only: it holds no service endpoints.
     */
    public ServiceEndpointConfig getServiceEndpointConfig() {
        return null;
    }

    /**
     * A null config counts as disabled.
     */
    public boolean isEnabled() {
        return config != null && config.isEnabled();
    }

    public List<CustomMatchPointDefinition> getDefinitions() {
        // With no config the list is empty rather than null, so callers can iterate it directly.
        if (config == null) {
            return Collections.emptyList();
        }
        return config.getCustomMatchPointDefinitionsAsArrayList();
    }
}
