package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Each thread's buffer for the Cassandra correlation keys.
 */
final class KeyBufferThreadLocal extends ThreadLocal<ByteArgBuffer> {
    private static final int INITIAL_CAPACITY = 64;

    @Override
    protected ByteArgBuffer initialValue() {
        // Each thread gets its own buffer on its first get, with an initial capacity of 64.
        return new ByteArgBuffer(INITIAL_CAPACITY);
    }
}
