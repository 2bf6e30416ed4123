/*
 * Two time units, milliseconds and seconds, in which the scheduler's delays and periods are given.
 */
package com.fenvetra.ee.util.spi;

public enum AgentTimeUnit {
    MILLISECONDS,
    SECONDS
}
