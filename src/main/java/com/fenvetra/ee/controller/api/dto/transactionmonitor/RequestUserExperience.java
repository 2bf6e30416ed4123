package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Four request experience levels, declared in order from normal through slow to stall.
 */
public enum RequestUserExperience {
    NORMAL,
    SLOW,
    VERY_SLOW,
    STALL
}
