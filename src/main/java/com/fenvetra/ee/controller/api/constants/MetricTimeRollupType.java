/*
 * Ways a metric rolls up over time: average, sum or current.
 */
package com.fenvetra.ee.controller.api.constants;

public enum MetricTimeRollupType {
    AVERAGE,
    SUM,
    CURRENT
}
