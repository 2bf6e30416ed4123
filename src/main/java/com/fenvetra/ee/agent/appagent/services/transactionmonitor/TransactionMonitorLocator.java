package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

import java.util.Queue;

/**
 * Finds, for the interceptors, the transaction monitor of the node and the handler of an entry point type.
 */
public final class TransactionMonitorLocator {

    private TransactionMonitorLocator() {
    }

    public static TransactionMonitor getMonitor() {
        // No monitor reference is kept here; every lookup goes to the service.
        return TransactionMonitorService.getMonitor();
    }

    public static EntryPointHandler getEntryPointHandler(TransactionEntryPointType entryPointType) {
        // The handler for an entry point type is resolved through the service on every call.
        return TransactionMonitorService.getEntryPointHandler(entryPointType);
    }

    public static Queue<CorrelationContext> getCompletionQueue() {
        // The queue is read from the monitor at the time of the call.
        return getMonitor().getCompletionQueue();
    }
}
