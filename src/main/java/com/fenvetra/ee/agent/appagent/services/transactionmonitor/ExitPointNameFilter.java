package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Tells whether an exit call keeps its own name in the metrics, or goes under the name of its type.
 */
public interface ExitPointNameFilter {

    /**
     * True keeps the call's own name in the metrics; false files the call under its type.
     */
    boolean isAllowed(TransactionExitPointType exitPointType, String name);
}
