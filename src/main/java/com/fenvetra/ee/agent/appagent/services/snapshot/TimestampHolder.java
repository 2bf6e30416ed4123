/*
 * Mutable box for one long, read and written directly through its package-private field without
 * synchronization.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

class TimestampHolder {
    
    long value;

    TimestampHolder(long value) {
        this.value = value;
    }
}
