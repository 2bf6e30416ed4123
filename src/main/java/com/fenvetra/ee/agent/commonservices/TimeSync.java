package com.fenvetra.ee.agent.commonservices;

/**
 * The last measured difference between the controller's clock and this machine's, for code that has no
 * skew handler at hand: adjusted once measured, ahead when the controller is ahead, by offset milliseconds.
 */
public final class TimeSync {
    /**
     * Before the first update, adjusted is false and offset is 0.
     */
    private static volatile TimeSync instance = new TimeSync(false, 0L);

    public final boolean adjusted;
    public final boolean ahead;
    public final long offset;

    private TimeSync(boolean adjusted, long skew) {
        this.adjusted = adjusted;
        this.ahead = skew >= 0;
        this.offset = Math.abs(skew);
    }

    public static TimeSync getInstance() {
        return instance;
    }

    static void update(long skew) {
        // A new immutable instance replaces the old one, so a reader always sees adjusted, ahead
        // and offset from the same measurement.
        instance = new TimeSync(true, skew);
    }
}
