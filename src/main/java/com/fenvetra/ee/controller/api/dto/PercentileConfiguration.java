/*
 * Holds percentile values as a float array, which is null by default.
 */
package com.fenvetra.ee.controller.api.dto;

public class PercentileConfiguration implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private float[] percentileValues;

    public float[] getPercentileValues() {
        return percentileValues;
    }
}
