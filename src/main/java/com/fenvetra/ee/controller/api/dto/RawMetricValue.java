/*
 * A raw metric value made of count, current, max, min and sum. Each field starts at 0 and is
 * written only by its own setter, which stores the argument as given.
 */
package com.fenvetra.ee.controller.api.dto;

public class RawMetricValue implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private long count;
    private long current;
    private long max;
    private long min;
    private long sum;

    public void setCount(long count) {
        this.count = count;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }
}
