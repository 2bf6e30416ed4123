package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Names the node that a backend, given by the fully qualified name of its exit point, runs on.
 */
public interface NodeResolver {

    String resolveNodeName(TransactionExitPointType exitPointType, String fqn);
}
