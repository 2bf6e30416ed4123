package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The thresholds and limits of the request counters: how many requests of one kind a counter lets through in a
 * minute for one business transaction (the threshold), and for all of them together (the limit). No setting names
 * them, so they keep these defaults.
 */
public final class ThresholdSettings {
    /**
     * Each kind has a pair: the threshold for one business transaction and the limit for all of
     * them together, per minute. Each limit is at least its threshold; slow requests, for example,
     * pass 2 per business transaction and 10 in all.
     */
    private static final int SLOW_THRESHOLD = 2;
    private static final int SLOW_LIMIT = 10;
    private static final int STALL_THRESHOLD = 2;
    private static final int STALL_LIMIT = 10;
    private static final int DIAGNOSTIC_THRESHOLD = 5;
    private static final int DIAGNOSTIC_LIMIT = 20;
    private static final int ERROR_THRESHOLD = 2;
    private static final int ERROR_LIMIT = 10;
    private static final int THROWABLE_THRESHOLD = 5;
    private static final int THROWABLE_LIMIT = 50;
    /**
     * Hotspots have the tightest pair: 1 per business transaction, 5 for all of them.
     */
    private static final int HOTSPOT_THRESHOLD = 1;
    private static final int HOTSPOT_LIMIT = 5;

    /**
     * The class has only static getters and is never instantiated.
     */
    private ThresholdSettings() {
    }

    public static int getSlowThreshold() {
        return SLOW_THRESHOLD;
    }

    public static int getSlowLimit() {
        return SLOW_LIMIT;
    }

    public static int getStallThreshold() {
        return STALL_THRESHOLD;
    }

    public static int getStallLimit() {
        return STALL_LIMIT;
    }

    public static int getDiagnosticThreshold() {
        return DIAGNOSTIC_THRESHOLD;
    }

    public static int getDiagnosticLimit() {
        return DIAGNOSTIC_LIMIT;
    }

    public static int getErrorThreshold() {
        return ERROR_THRESHOLD;
    }

    public static int getErrorLimit() {
        return ERROR_LIMIT;
    }

    public static int getThrowableThreshold() {
        return THROWABLE_THRESHOLD;
    }

    public static int getThrowableLimit() {
        return THROWABLE_LIMIT;
    }

    public static int getHotspotThreshold() {
        return HOTSPOT_THRESHOLD;
    }

    public static int getHotspotLimit() {
        return HOTSPOT_LIMIT;
    }
}
