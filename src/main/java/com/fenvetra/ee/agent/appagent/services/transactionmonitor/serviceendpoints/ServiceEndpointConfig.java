/*
 * Holds the controller's service endpoint definitions and match configs, which the update methods
 * replace wholesale and the getters read. The POJO definitions are also turned into custom match
 * points. isConfigured looks only at the definitions, while isEnabled also counts the match
 * configs.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The service endpoints that the controller configured: the endpoint definitions and, per entry point type, the
 * match configs that turn endpoint discovery on.
 */
public class ServiceEndpointConfig {
    /**
     * Volatile so that a thread reading after an update sees the newly set list; both lists start
     * empty rather than null.
     */
    private volatile List<ServiceEndpointDefinition> definitions = Collections.emptyList();
    private volatile List<ServiceEndpointMatchConfig> matchConfigs = Collections.emptyList();

    public void updateDefinitions(List<ServiceEndpointDefinition> definitions) {
        // The list is stored as given, not copied.
        this.definitions = definitions;
    }

    public void updateMatchConfigs(List<ServiceEndpointMatchConfig> matchConfigs) {
        this.matchConfigs = matchConfigs;
    }

    public List<ServiceEndpointDefinition> getDefinitions() {
        return definitions;
    }

    public List<ServiceEndpointMatchConfig> getMatchConfigs() {
        return matchConfigs;
    }

    /**
     * @return the POJO endpoint definitions as the custom match points that instrument their methods, named after
     * the endpoints
     */
    public List<CustomMatchPointDefinition> getMatchPointDefinitions() {
        final List<CustomMatchPointDefinition> matchPoints = new ArrayList<CustomMatchPointDefinition>();
        // The loop reads the field once, so a concurrent update cannot mix two lists into one
        // result.
        for (ServiceEndpointDefinition definition : definitions) {
            // Definitions whose rule is not a POJO rule are skipped.
            if (definition.getMatchPointRule() instanceof POJOMatchRule) {
                matchPoints.add(new CustomMatchPointDefinition(definition.getDefinitionName(),
                        definition.getMatchPointRule()));
            }
        }
        return matchPoints;
    }

    public boolean isConfigured() {
        return !definitions.isEmpty();
    }

    public boolean isEnabled() {
        // Example: no definitions and one match config make isConfigured false but isEnabled true.
        return !definitions.isEmpty() || !matchConfigs.isEmpty();
    }

    @Override
    public String toString() {
        return "definitions=" + definitions + ", match configs=" + matchConfigs;
    }
}
