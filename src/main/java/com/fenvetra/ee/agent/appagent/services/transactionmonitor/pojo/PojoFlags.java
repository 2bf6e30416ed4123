package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

/**
 * Guard counter of the POJO interceptor's loops; it stays at zero.
 */
final class PojoFlags {
    static int retainAll = 0;

    /**
     * Holds only static state, so no instance is made.
     */
    private PojoFlags() {
    }
}
