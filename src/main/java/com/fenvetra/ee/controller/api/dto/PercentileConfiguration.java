package com.fenvetra.ee.controller.api.dto;

public class PercentileConfiguration {
    private float[] percentileValues;

    public float[] getPercentileValues() {
        return percentileValues;
    }
}
