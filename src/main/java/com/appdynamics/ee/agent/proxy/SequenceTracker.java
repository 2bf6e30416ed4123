package com.appdynamics.ee.agent.proxy;

/**
 * The controller's config timestamp that the agents get as their skew, with the version at which it changed.
 */
public class SequenceTracker {
    /**
     * Both fields are final, so a new skew needs a new tracker.
     */
    private final long version;
    private final long timestampSkew;

    /**
     * Without a skew argument the skew is 0.
     */
    public SequenceTracker(final long version) {
        this(version, 0L);
    }

    public SequenceTracker(final long version, final long timestampSkew) {
        this.version = version;
        this.timestampSkew = timestampSkew;
    }

    public long getVersion() {
        return version;
    }

    public long getTimestampSkew() {
        return timestampSkew;
    }
}
