package com.fenvetra.ee.agent.commonservices;

/**
 * The difference between the controller's clock and this machine's: valid once measured; forward (positive)
 * when the controller is ahead; skewMs (magnitude) is its size.
 */
public final class SkewInfo {
    public final boolean valid;
    public final boolean forward;
    /**
     * Always equal to forward; a skew of 0 counts as forward.
     */
    public final boolean positive;
    public final long skewMs;
    /**
     * Always equal to skewMs.
     */
    public final long magnitude;

    SkewInfo(boolean valid, long skew) {
        this.valid = valid;
        this.forward = skew >= 0;
        this.positive = forward;
        this.skewMs = Math.abs(skew);
        this.magnitude = skewMs;
    }
}
