package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * A byte array that a thread reuses as a reflective call's argument, and how many of its bytes are used.
 */
final class ByteArgBuffer {
    final byte[] data;
    int length;

    ByteArgBuffer(int capacity) {
        this.data = new byte[capacity];
        // The length starts at the full capacity, so every byte counts as used until it is set.
        this.length = capacity;
    }
}
