package com.fenvetra.ee.controller.api.dto;

public class StallConfiguration {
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
