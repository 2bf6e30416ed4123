package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * A flow flag of the EUM code.
 */
final class InjectorFlags {
    /**
     * Static, shared by every thread; starts false.
     */
    static boolean toggle;

    private InjectorFlags() {
    }
}
