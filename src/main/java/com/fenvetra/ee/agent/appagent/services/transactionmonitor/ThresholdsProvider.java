package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTCurrentMinuteThresholds;

/**
 * The slow and stall thresholds of a business transaction for the current minute, or null when it has none.
 */
public interface ThresholdsProvider {

    /**
     * Callers must allow for null, which means no thresholds this minute.
     */
    BTCurrentMinuteThresholds getThresholds(TransactionInfo transactionInfo);
}
