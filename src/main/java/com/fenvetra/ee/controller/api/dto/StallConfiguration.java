/*
 * Stall settings: an absolute time in seconds and a bt SLA violation multiplier. Only the
 * multiplier has a setter, and both start at 0.
 */
package com.fenvetra.ee.controller.api.dto;

public class StallConfiguration implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private int absoluteTimeInSecs;
    private int btSLAViolationMultiplier;

    public int getAbsoluteTimeInSecs() {
        return absoluteTimeInSecs;
    }

    public int getBtSLAViolationMultiplier() {
        return btSLAViolationMultiplier;
    }

    public void setBtSLAViolationMultiplier(int btSLAViolationMultiplier) {
        this.btSLAViolationMultiplier = btSLAViolationMultiplier;
    }
}
