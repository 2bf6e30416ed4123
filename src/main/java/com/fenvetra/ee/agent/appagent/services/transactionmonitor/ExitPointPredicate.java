package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Tells whether the exit calls of a type are told apart by their name.
 */
public interface ExitPointPredicate {

    boolean matches(TransactionExitPointType exitPointType, String name);
}
