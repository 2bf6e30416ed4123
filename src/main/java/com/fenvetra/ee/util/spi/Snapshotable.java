package com.fenvetra.ee.util.spi;

/**
 * A sample of a thread, which takes the thread's times.
 */
public interface Snapshotable extends TimingRecord {
}
