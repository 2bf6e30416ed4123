package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * Writes a header into a response object by reflection, with the argument types that its method takes.
 */
interface InjectionStrategy {
    /**
     * Each implementation picks the argument types that the target's method takes.
     */
    void apply(Object target, String headerName, String headerValue);
}
