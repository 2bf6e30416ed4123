package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

/**
 * The configuration that an entry point type hands to the detection of its transactions and service endpoints.
 */
public interface RequestContext {

    TransactionMatchPointConfig getMatchPointConfig();

    ServiceEndpointConfig getServiceEndpointConfig();
}
