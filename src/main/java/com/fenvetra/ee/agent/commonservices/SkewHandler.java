package com.fenvetra.ee.agent.commonservices;

/**
 * Turns this machine's times into the controller's.
 */
public interface SkewHandler extends ClockProvider {
    SkewInfo getSkew();

    SkewInfo getSkewInfo();

    ClockSkew getClockSkew();

    /**
     * In ControllerClientBase, all four adjusting methods add the same skew.
     */
    long adjustTime(long localTime);

    long toServerTime(long localTime);

    long adjust(long localTime);

    long a(long localTime);
}
