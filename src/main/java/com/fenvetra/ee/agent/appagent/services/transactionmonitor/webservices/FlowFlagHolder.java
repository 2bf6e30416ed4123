package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * Guard flag of the web service bootstrap; it stays off.
 */
final class FlowFlagHolder {
    /**
     * Not final; any class in this package can change it.
     */
    static boolean flowFlag = false;

    private FlowFlagHolder() {
    }
}
