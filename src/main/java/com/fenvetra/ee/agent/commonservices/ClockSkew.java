package com.fenvetra.ee.agent.commonservices;

/**
 * The controller's clock against this machine's: ahead when the controller is ahead, by offset milliseconds.
 */
public final class ClockSkew {
    public final boolean ahead;
    public final long offset;

    ClockSkew(long skew) {
        // A skew of 0 counts as ahead. A skew of -250 gives ahead false and offset 250.
        this.ahead = skew >= 0;
        this.offset = Math.abs(skew);
    }
}
