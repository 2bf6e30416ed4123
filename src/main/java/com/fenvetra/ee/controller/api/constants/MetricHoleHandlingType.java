/*
 * Metric hole handling kinds: a regular counter or a rate counter.
 */
package com.fenvetra.ee.controller.api.constants;

public enum MetricHoleHandlingType {
    REGULAR_COUNTER,
    RATE_COUNTER
}
