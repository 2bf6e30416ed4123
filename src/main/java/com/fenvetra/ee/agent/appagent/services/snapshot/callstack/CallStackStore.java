/*
 * Holds the samples of one call stack session under this object's lock, together with blocked,
 * waited and CPU times that are set apart from the samples.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.util.spi.TimingRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The samples a call stack session took while it was active, with the thread times at its activation.
 */
public class CallStackStore implements TimingRecord {
    private final List<CallStackSnapshot> samples;
    private long blockedTime;
    private long waitedTime;
    private long cpuTime;

    public CallStackStore(List<CallStackSnapshot> samples) {
        // A null list is replaced by an empty one. A given list is used as is, so samples added
        // here appear in the caller's list.
        this.samples = samples == null ? new ArrayList<CallStackSnapshot>() : samples;
    }

    public synchronized void add(CallStackSnapshot sample) {
        samples.add(sample);
    }

    public synchronized void clear() {
        samples.clear();
    }

    public synchronized int size() {
        return samples.size();
    }

    public void setTimes(long blockedTime, long waitedTime, long cpuTime) {
        this.blockedTime = blockedTime;
        this.waitedTime = waitedTime;
        this.cpuTime = cpuTime;
    }

    @Override
    public String toString() {
        // Prints the sample count, then the blocked, waited and CPU times, for example "3 0 5
        // 120".
        return samples.size() + " " + blockedTime + " " + waitedTime + " " + cpuTime;
    }
}
