/*
 * Forwards a match point found by an interceptor, with the current time, to the discovery service
 * if the kernel's transaction config holder is one; otherwise the call does nothing. The debug
 * line joins the match point, entry point type, HTTP flag and interceptor state with spaces.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.logging.AgentLogger;

/**
 * Reports the match points that the interceptors find while a transaction discovery session runs, to the session.
 */
public final class TransactionReporter {

    private TransactionReporter() {
    }

    public static void registerMatchPoint(String matchPoint, AgentLogger logger, TransactionEntryPointType entryPointType,
                                          boolean httpRequest, InterceptorState record) {
        final TransactionConfigHolder holder = AgentKernel.getInstance().getTransactionConfigHolder();
        if (!(holder instanceof TransactionDiscoveryService)) {
            return;
        }
        // Checked first so the message string is built only when debug logging is on.
        if (logger.isDebugEnabled()) {
            logger.debug(matchPoint + ' ' + entryPointType + ' ' + httpRequest + ' ' + record);
        }
        ((TransactionDiscoveryService) holder).recordDiscovery(matchPoint, entryPointType.name(), Clock.now());
    }
}
