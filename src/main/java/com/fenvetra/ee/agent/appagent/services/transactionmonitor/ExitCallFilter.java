package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Tells whether the exit calls of a type and name are recorded one by one.
 */
public interface ExitCallFilter {

    boolean accepts(TransactionExitPointType exitPointType, String name);
}
