/*
 * Warning and critical threshold values, each with its own enable flag.
 */
package com.fenvetra.ee.controller.api.dto;

public class Threshold implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    /**
     * The values are longs that start at 0. Both enable flags start false and are read separately
     * from the values.
     */
    private long criticalThreshold;
    private long warningThreshold;
    private boolean criticalThresholdEnabled;
    private boolean warningThresholdEnabled;

    public long getCriticalThreshold() {
        return criticalThreshold;
    }

    public long getWarningThreshold() {
        return warningThreshold;
    }

    public boolean isCriticalThresholdEnabled() {
        return criticalThresholdEnabled;
    }

    public boolean isWarningThresholdEnabled() {
        return warningThresholdEnabled;
    }
}
