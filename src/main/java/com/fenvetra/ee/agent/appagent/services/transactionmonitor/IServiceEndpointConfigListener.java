/*
 * Declares how an entry point type receives service endpoint definitions and match configurations,
 * each kind through its own set and update methods, and how its current ServiceEndpointConfig is
 * read back.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;

import java.util.List;

/**
 * Takes the service endpoint definitions and match configurations of an entry point type.
 */
public interface IServiceEndpointConfigListener {

    /**
     * Nothing in the interface fixes the order in which the four list methods are called.
     */
    ServiceEndpointConfig getServiceEndpointConfig();

    void setServiceEndpointDefinitions(List<ServiceEndpointDefinition> definitions);

    void updateServiceEndpointDefinitions(List<ServiceEndpointDefinition> definitions);

    void setServiceEndpointMatchConfigs(List<ServiceEndpointMatchConfig> configs);

    void updateServiceEndpointMatchConfigs(List<ServiceEndpointMatchConfig> configs);
}
