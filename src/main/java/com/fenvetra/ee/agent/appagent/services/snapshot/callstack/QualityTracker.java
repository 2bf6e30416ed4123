package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import java.util.EnumMap;
import java.util.Map;

/**
 * How well a call stack session samples: the samples it took, those it dropped and why, and the interval it
 * samples at.
 */
public class QualityTracker {
    private final Map<CallStackSampler$QualityTracker$SnapshotDropReason, Integer> drops =
            new EnumMap<CallStackSampler$QualityTracker$SnapshotDropReason, Integer>(CallStackSampler$QualityTracker$SnapshotDropReason.class);
    private int samples;
    /**
     * samples is the total over the session. samplesSinceCheckpoint starts again at each
     * checkpoint, and only it is read by hasSamples.
     */
    private int samplesSinceCheckpoint;
    private int interval;
    private boolean active;

    public synchronized void drop(CallStackSampler$QualityTracker$SnapshotDropReason reason) {
        final Integer count = drops.get(reason);
        // Example: three drops for one reason print as {SNAPSHOT_STOPPED=3}; reasons never dropped
        // do not appear.
        drops.put(reason, count == null ? 1 : count + 1);
    }

    public synchronized void recordSample() {
        samples++;
        samplesSinceCheckpoint++;
    }

    /**
     * Starts counting the samples anew, from the session's (re)activation or stop.
     */
    public synchronized void checkpoint() {
        samplesSinceCheckpoint = 0;
    }

    public synchronized void onIntervalChanged(int interval, boolean active) {
        this.interval = interval;
        this.active = active;
    }

    public synchronized void onDeactivated() {
        // The interval stays as it was; only the active mark is cleared.
        active = false;
    }

    /**
     * @return whether samples were taken since the last checkpoint
     */
    public synchronized boolean hasSamples() {
        return samplesSinceCheckpoint > 0;
    }

    @Override
    public synchronized String toString() {
        return samples + " " + drops + " " + interval + (active ? " active" : "");
    }
}
