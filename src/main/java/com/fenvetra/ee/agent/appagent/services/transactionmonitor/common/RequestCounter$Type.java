package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The kinds of requests that a request counter counts.
 */
public enum RequestCounter$Type {
    /**
     * ErrorTimeWindow.getCounter takes one of these to select a counter.
     */
    SLOW,
    STALL,
    ABANDONED,
    DIAGNOSTIC,
    ERROR,
    THROWABLE,
    HOTSPOT
}
