package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Each thread's array for the position argument of the CQL reader's int read.
 */
final class IntArgsThreadLocal extends ThreadLocal<Object[]> {

    @Override
    protected Object[] initialValue() {
        // A one-slot array per thread, made on first use and reused by that thread after.
        return new Object[1];
    }
}
