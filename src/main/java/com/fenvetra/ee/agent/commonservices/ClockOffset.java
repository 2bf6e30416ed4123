package com.fenvetra.ee.agent.commonservices;

/**
 * The offset to add to a local time to get the controller's time: enabled once measured, positive when the
 * controller is ahead, by offsetMillis.
 */
public final class ClockOffset {
    /**
     * Set by the constructor: false until the controller's time was measured.
     */
    public final boolean enabled;
    public final boolean positive;
    public final long offsetMillis;

    ClockOffset(boolean enabled, long skew) {
        this.enabled = enabled;
        // A skew of 0 counts as positive. A skew of -300 gives positive false and offsetMillis
        // 300.
        this.positive = skew >= 0;
        this.offsetMillis = Math.abs(skew);
    }
}
