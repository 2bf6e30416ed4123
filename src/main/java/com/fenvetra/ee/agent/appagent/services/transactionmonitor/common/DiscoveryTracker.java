package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the business transactions that the agent discovered: those it created, those that went to the overflow
 * transaction for want of room, and those that the controller had registered already.
 */
public class DiscoveryTracker {
    /**
     * AtomicInteger so that discoveries on several threads never lose a count.
     */
    private final AtomicInteger created = new AtomicInteger();
    private final AtomicInteger overflowed = new AtomicInteger();
    private final AtomicInteger registered = new AtomicInteger();

    /**
     * Only the count is kept; name, type and the discovered flag are not used.
     */
    public void recordCreated(String name, TransactionEntryPointType entryPointType, boolean discovered) {
        created.incrementAndGet();
    }

    public void recordOverflow(String name, TransactionEntryPointType entryPointType, boolean discovered) {
        overflowed.incrementAndGet();
    }

    public void onTransactionDiscovered(String name, TransactionEntryPointType entryPointType, boolean discovered) {
        registered.incrementAndGet();
    }
}
