package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;

/**
 * Finds the data gatherer of an exit call's configuration: the configuration itself, or the first of its gatherers.
 */
public class GathererConfigResolver {

    /**
     * Callers must expect null.
     */
    public static MethodInvocationDataGathererConfig resolve(Object config) {
        if (config instanceof MethodInvocationDataGathererConfig) {
            return (MethodInvocationDataGathererConfig) config;
        }
        // An array yields only its first gatherer; an empty array, like any other type, yields
        // null.
        if (config instanceof MethodInvocationDataGathererConfig[]) {
            final MethodInvocationDataGathererConfig[] gatherers = (MethodInvocationDataGathererConfig[]) config;
            return gatherers.length > 0 ? gatherers[0] : null;
        }
        return null;
    }
}
