package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

/**
 * Registers the class of the web service endpoints with the engine's rules, so that the engine watches it as
 * it loads, as {@link WebServiceMonitorBootstrap2} registers its endpoints.
 * The name of the class is a hidden string, empty here, as its siblings' are.
 */
public class ServiceEndpointRegistry {
    public static final String endpointClassName = "";
    private final BciEngineContext bciContext;

    /**
     * Only the engine context is kept; no interceptor is involved.
     */
    public ServiceEndpointRegistry(BciEngineContext bciEngineContext) {
        bciContext = bciEngineContext;
    }

    /**
     * Adds a class rule and nothing else, so no method of the class is bound to an interceptor
     * here.
     */
    public void install() {
        bciContext.getRuleRegistry().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS,
                endpointClassName)));
    }
}
