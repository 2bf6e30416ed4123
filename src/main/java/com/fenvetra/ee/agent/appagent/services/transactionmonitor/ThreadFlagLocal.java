package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Each thread's switch of the CQL capture; it starts off.
 */
final class ThreadFlagLocal extends ThreadLocal<Boolean> {

    @Override
    protected Boolean initialValue() {
        // FALSE rather than null, so a thread that never set the flag can unbox get() without a
        // check.
        return Boolean.FALSE;
    }
}
