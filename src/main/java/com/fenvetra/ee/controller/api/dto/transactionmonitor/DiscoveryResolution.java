package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Three fixed discovery levels, ranging from the first entry point to all entry point invocations.
 */
public enum DiscoveryResolution {
    FIRST_ENTRY_POINT,
    FIRST_INVOCATION_OF_ENTRY_POINT_TYPE,
    ALL_ENTRY_POINT_INVOCATIONS
}
