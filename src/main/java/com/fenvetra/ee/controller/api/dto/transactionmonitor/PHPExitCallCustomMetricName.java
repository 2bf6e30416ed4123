package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Four custom metric names for PHP exit calls: read, write, both, and misc.
 */
public enum PHPExitCallCustomMetricName {
    READ,
    WRITE,
    READ_WRITE,
    MISC
}
