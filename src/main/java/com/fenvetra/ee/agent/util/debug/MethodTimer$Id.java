package com.fenvetra.ee.agent.util.debug;

/**
 * The agent methods whose time the method timers can measure.
 */
public enum MethodTimer$Id {
    EUMReadHeader,
    EUMOnTxBegin,
    EUMWatchCheck
}
