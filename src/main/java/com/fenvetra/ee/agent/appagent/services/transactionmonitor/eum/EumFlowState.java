package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * A flow flag of the EUM code.
 */
final class EumFlowState {
    /**
     * Static, shared by every thread; starts at zero.
     */
    static int branch;

    private EumFlowState() {
    }
}
