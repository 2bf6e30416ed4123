/*
 * Maps each ThresholdCompareResult$Result ordinal to a case number from 1 to 5, set once when the
 * class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The case numbers of ThresholdVerdict.toUserExperience's switch, by result.
 */
final class og {
    /**
     * Sized by the result count so every ordinal is in range; a result not listed below keeps 0.
     */
    static final int[] a = new int[ThresholdCompareResult$Result.values().length];

    static {
        a[ThresholdCompareResult$Result.ABANDONED.ordinal()] = 1;
        a[ThresholdCompareResult$Result.STALL.ordinal()] = 2;
        a[ThresholdCompareResult$Result.VERY_SLOW.ordinal()] = 3;
        a[ThresholdCompareResult$Result.SLOW.ordinal()] = 4;
        a[ThresholdCompareResult$Result.BELOW_THRESHOLD.ordinal()] = 5;
    }

    private og() {
    }
}
