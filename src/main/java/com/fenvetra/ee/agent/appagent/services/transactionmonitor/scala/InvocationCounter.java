package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

/**
 * Guard counter of the Play entry interceptor; it stays at zero.
 */
final class InvocationCounter {
    static int count = 0;

    /**
     * Private: the class holds only static state and is never instantiated.
     */
    private InvocationCounter() {
    }
}
