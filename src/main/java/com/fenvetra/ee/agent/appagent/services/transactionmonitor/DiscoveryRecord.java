/*
 * Holds the fixed fields that describe a discovered transaction plus a hit counter.
 * toTransientInfo builds a new DTO on each call, carrying the count as it stands at that moment.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTInfo;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A transient business transaction that discovery found: its name and type, when it was first seen, and how
 * often it was hit since.
 */
final class DiscoveryRecord {
    private final String name;
    private final long discoveryTimestamp;
    private final long businessTransactionId;
    private final String type;
    private final long createdTime;
    /**
     * Atomic, so hits from many threads are counted without a lock.
     */
    private final AtomicLong hits = new AtomicLong();

    DiscoveryRecord(String name, long discoveryTimestamp, long businessTransactionId, String type, long createdTime) {
        this.name = name;
        this.discoveryTimestamp = discoveryTimestamp;
        this.businessTransactionId = businessTransactionId;
        this.type = type;
        this.createdTime = createdTime;
    }

    void recordHit() {
        hits.incrementAndGet();
    }

    TransientBTInfo toTransientInfo() {
        final TransientBTInfo info = new TransientBTInfo();
        info.setName(name);
        info.setType(type);
        // A timestamp of zero or less falls back to createdTime; for example, 0 with createdTime
        // 5000 reports 5000.
        info.setDiscoverTimestamp(discoveryTimestamp > 0 ? discoveryTimestamp : createdTime);
        // Reads the count without resetting it, so the load reported is the total since creation.
        info.setLoad(hits.get());
        info.setBtID(businessTransactionId);
        return info;
    }
}
