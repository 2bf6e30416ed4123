/*
 * Collects the state of a running request through setters and serves it back through the
 * TransactionSegmentInfo getters. Only the business transaction, the request GUID and the sequence
 * info are fixed at construction. Every other field keeps its default until its setter runs, and
 * TransactionSummaryFactory sets several of them in one pass.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What a snapshot segment reports of a transaction that is still running (a stalled one): the transaction, its
 * request, the thread it runs on, when it started, how it went and the entries that decorate the segment.
 */
public class TransactionSummary implements TransactionSegmentInfo {
    private final TransactionInfo transactionInfo;
    private final String requestGUID;
    private final Object sequenceInfo;
    private RequestUserExperience userExperience;
    private Object entryPoint;
    private long startTime;
    /**
     * Held as text; getThreadID parses it into a number, so a value that is not a decimal long is
     * reported as -1.
     */
    private String threadId;
    private String threadName;
    private Object correlation;
    private boolean upstreamSnapshot;
    private Object segmentInfo;
    /**
     * Empty defaults let getDeferredEntries and getBusinessData return a non-null collection when
     * their setters are never called; passing null to a setter replaces the default with null.
     */
    private List<DeferredEntry> interceptors = Collections.emptyList();
    private Map<String, String> businessData = Collections.emptyMap();

    public TransactionSummary(TransactionInfo transactionInfo, String requestGUID, Object sequenceInfo) {
        this.transactionInfo = transactionInfo;
        this.requestGUID = requestGUID;
        this.sequenceInfo = sequenceInfo;
    }

    public void setUserExperience(RequestUserExperience userExperience) {
        this.userExperience = userExperience;
    }

    public void setEntryPoint(Object entryPoint) {
        this.entryPoint = entryPoint;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setCorrelation(Object correlation) {
        this.correlation = correlation;
    }

    public void setUpstreamSnapshot(boolean upstreamSnapshot) {
        this.upstreamSnapshot = upstreamSnapshot;
    }

    public void setSegmentInfo(Object segmentInfo) {
        this.segmentInfo = segmentInfo;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getDeferredEntries.
     */
    public void setInterceptors(List<DeferredEntry> interceptors) {
        this.interceptors = interceptors;
    }

    public void setBusinessData(Map<String, String> businessData) {
        this.businessData = businessData;
    }

    /**
     * @return false: a summary is taken of a request while it runs on its thread
     */
    public boolean isAsync() {
        return false;
    }

    public String getSummary() {
        // Null until setUserExperience runs with a non-null value; otherwise the constant's name
        // is reported.
        return userExperience != null ? userExperience.name() : null;
    }

    public String getRequestGUID() {
        return requestGUID;
    }

    public long getThreadID() {
        try {
            // A thread id of "42" gives 42; a null, empty or non-numeric value such as "main"
            // makes parseLong throw NumberFormatException.
            return Long.parseLong(threadId);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public String getThreadName() {
        return threadName;
    }

    public long getLocalStartTime() {
        return startTime;
    }

    /**
     * @return 0: the CPU time of a running request is not known yet
     */
    public long getCpuTimeTakenInMilliSecs() {
        return 0L;
    }

    public Collection<ErrorRecord> getErrors() {
        // A summary never carries errors; the returned list is empty and immutable.
        return Collections.emptyList();
    }

    public Collection<DeferredEntry> getDeferredEntries() {
        return interceptors;
    }

    public Map<String, String> getBusinessData() {
        return businessData;
    }

    public TransactionInfo getBusinessTransaction() {
        return transactionInfo;
    }
}
