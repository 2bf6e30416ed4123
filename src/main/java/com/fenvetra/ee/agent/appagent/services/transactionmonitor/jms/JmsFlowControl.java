package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

/**
 * Guard state of the JMS listener interceptors; it stays at zero.
 */
final class JmsFlowControl {
    /**
     * Only ever read as zero by the listener interceptors; nothing here changes it.
     */
    static int state = 0;

    /**
     * Holds only static state, so no instance is made.
     */
    private JmsFlowControl() {
    }
}
