package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * Guard flag of the web service identity; it stays off.
 */
final class FlowStateHolder {
    /**
     * Not final; any class in this package can change it.
     */
    static boolean flowFlag = false;

    private FlowStateHolder() {
    }
}
