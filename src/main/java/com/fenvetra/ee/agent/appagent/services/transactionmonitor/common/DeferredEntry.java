package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

/**
 * Request data that is set on the snapshot segment only when the segment of a transaction is built.
 */
public interface DeferredEntry {
    /**
     * Writes the held data onto the segment while it is built.
     */
    void apply(TransactionSegmentInfo data, RequestSegmentData segment);
}
