package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Each thread's array for the buffer, offset and length arguments of the Cassandra key methods; the offset is
 * always zero.
 */
final class ReflectArgsThreadLocal extends ThreadLocal<Object[]> {

    @Override
    protected Object[] initialValue() {
        // The buffer and length slots start empty, and the offset slot is set to zero once.
        return new Object[]{null, Integer.valueOf(0), null};
    }
}
