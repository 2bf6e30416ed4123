package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

/**
 * Guard counter of the service endpoint classes; it stays at zero.
 */
final class EndpointState {
    static int counter = 0;

    /**
     * Private: the class holds only static state and is never instantiated.
     */
    private EndpointState() {
    }
}
