package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Each thread's array for the list argument of the Cassandra buffer list setter.
 */
final class ListArgsThreadLocal extends ThreadLocal<Object[]> {

    @Override
    protected Object[] initialValue() {
        return new Object[1];
    }
}
