package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

/**
 * Whether RMI exit calls are detected, as the RMI exit point configuration says.
 */
final class RmiExitTracking {
    private RmiExitTracking() {
    }

    /**
     * Delegates to RmiExitCall's state on every call; nothing is cached here.
     */
    static boolean isEnabled() {
        return RmiExitCall.exitCallState.isEnabled();
    }
}
