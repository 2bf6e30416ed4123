/*
 * Read-only accessors that a snapshot segment reads from a transaction; TransactionSummary
 * implements them for a request still running, answering some with fixed values instead of
 * measured ones.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Collection;
import java.util.Map;

/**
 * What a transaction holds for the snapshot segment that reports it.
 */
public interface TransactionSegmentInfo {
    boolean isAsync();

    String getSummary();

    String getRequestGUID();

    long getThreadID();

    String getThreadName();

    long getLocalStartTime();

    long getCpuTimeTakenInMilliSecs();

    Collection<ErrorRecord> getErrors();

    Collection<DeferredEntry> getDeferredEntries();

    Map<String, String> getBusinessData();

    TransactionInfo getBusinessTransaction();
}
