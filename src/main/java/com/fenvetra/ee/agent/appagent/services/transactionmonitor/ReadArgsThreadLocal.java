package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Each thread's array for the position, buffer, offset and length arguments of the CQL reader's byte read.
 */
final class ReadArgsThreadLocal extends ThreadLocal<Object[]> {

    @Override
    protected Object[] initialValue() {
        // One four-slot array per thread, so threads never share it.
        return new Object[4];
    }
}
