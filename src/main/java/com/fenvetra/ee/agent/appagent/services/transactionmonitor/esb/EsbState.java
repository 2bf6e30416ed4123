package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb;

/**
 * Guard flag of the Synapse match registrar; it stays off.
 */
final class EsbState {
    /**
     * Static and shared across the package; nothing here sets it.
     */
    static boolean flag = false;

    private EsbState() {
    }
}
