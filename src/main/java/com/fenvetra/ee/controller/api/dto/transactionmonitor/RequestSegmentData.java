/*
 * Carries what is recorded for one request segment: identifiers for the business transaction,
 * request, component and node; timing and thresholds; error data; HTTP details; exit calls; stack
 * traces and snapshot data. Values go in through setters one at a time, and only some of them can
 * be read back through getters here. Arrays are stored by reference. Every field keeps its Java
 * default of null, 0 or false until its setter runs.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.NameValuePair;

public class RequestSegmentData implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    /**
     * A shared zero-length array. Because it has no elements, nothing can be written into it
     * through indexing, so one instance can stand for an empty pair list anywhere without
     * allocating a new array.
     */
    public static final NameValuePair[] EMPTY_NVPS = new NameValuePair[0];

    /**
     * Defaults to 0 until setBusinessTransactionId runs, so an unset id cannot be told apart from
     * an explicit 0.
     */
    private long businessTransactionId;
    private SnapshotPolicy deepDivePolicy;
    /**
     * Stored independently of delayedDeepDive. Setting one does not change the other, so an offset
     * can remain while the flag is false.
     */
    private int delayedDeepDiveOffSet;
    private String diagnosticSessionGUID;
    /**
     * These name-value arrays default to null, not to EMPTY_NVPS. Their getters therefore return
     * null until a setter has stored an array.
     */
    private NameValuePair[] logMessages;
    private String requestGUID;
    private TransactionSnapshotData snapshotData;
    private SnapshotExitCall[] snapshotExitCalls;
    private String summary;
    private NameValuePair[] transactionProperties;
    private boolean delayedDeepDive;
    /**
     * The truncation flag and exitCallsDataTruncationMessage are separate fields. Setting one does
     * not set the other, and neither is derived from the length of snapshotExitCalls.
     */
    private boolean exitCallsDataTruncated;
    private boolean firstInChain;
    /**
     * applicationComponentNodeId and applicationComponentId are independent longs. Setting the
     * node id does not fill the component id, and setting the component id does not fill the node
     * id.
     */
    private long applicationComponentNodeId;
    private NameValuePair[] businessData;
    private NameValuePair[] cookies;
    private NameValuePair[] errorDetails;
    /**
     * errorIDs and errorOccured are set separately. A non-empty id array does not by itself make
     * errorOccured true.
     */
    private long[] errorIDs;
    private boolean errorOccured;
    private String exitCallsDataTruncationMessage;
    /**
     * A separate flag that is not derived from whether snapshotData or deepDivePolicy has been
     * set.
     */
    private boolean hasDeepDiveData;
    private NameValuePair[] httpParameters;
    private String httpSessionID;
    /**
     * An int, unlike cpuTimeTakenInMilliSecs and the other time fields, which are longs. Values
     * above Integer.MAX_VALUE (2147483647) cannot be held here.
     */
    private int timeTakenInMilliSecs;
    private String url;
    /**
     * A free string rather than the RequestUserExperience enum, so any text is accepted.
     */
    private String userExperience;
    private boolean async;
    /**
     * callChain, snapshotExitSequence and stallDump are opaque strings here: they are stored but
     * never parsed or validated by this class.
     */
    private String callChain;
    private long cpuTimeTakenInMilliSecs;
    /**
     * Both thresholds are stored as given. Nothing here compares them with each other or with the
     * recorded times, and nothing here derives userExperience from them.
     */
    private long criticalThreshold;
    private long warningThreshold;
    private long endToEndLatency;
    private String endToEndUserExperience;
    /**
     * localStartTime and serverStartTime are kept side by side, with no conversion between them.
     */
    private long localStartTime;
    private long serverStartTime;
    private long[] serviceEndPointIds;
    private String snapshotExitSequence;
    private String stallDump;
    private long threadID;
    private String threadName;
    private long applicationComponentId;
    private StackTrace[] stackTraces;

    public long getBusinessTransactionId() {
        return businessTransactionId;
    }

    public SnapshotPolicy getDeepDivePolicy() {
        return deepDivePolicy;
    }

    public int getDelayedDeepDiveOffSet() {
        return delayedDeepDiveOffSet;
    }

    public String getDiagnosticSessionGUID() {
        return diagnosticSessionGUID;
    }

    public NameValuePair[] getLogMessages() {
        return logMessages;
    }

    public String getRequestGUID() {
        return requestGUID;
    }

    public TransactionSnapshotData getSnapshotData() {
        return snapshotData;
    }

    public SnapshotExitCall[] getSnapshotExitCalls() {
        return snapshotExitCalls;
    }

    public String getSummary() {
        return summary;
    }

    public NameValuePair[] getTransactionProperties() {
        return transactionProperties;
    }

    public boolean isDelayedDeepDive() {
        return delayedDeepDive;
    }

    public boolean isExitCallsDataTruncated() {
        return exitCallsDataTruncated;
    }

    public boolean isFirstInChain() {
        return firstInChain;
    }

    public void setApplicationComponentNodeId(long applicationComponentNodeId) {
        this.applicationComponentNodeId = applicationComponentNodeId;
    }

    public void setBusinessData(NameValuePair[] businessData) {
        this.businessData = businessData;
    }

    public void setBusinessTransactionId(long businessTransactionId) {
        this.businessTransactionId = businessTransactionId;
    }

    public void setCookies(NameValuePair[] cookies) {
        this.cookies = cookies;
    }

    public void setDelayedDeepDive(boolean delayedDeepDive) {
        this.delayedDeepDive = delayedDeepDive;
    }

    public void setDelayedDeepDiveOffSet(int delayedDeepDiveOffSet) {
        this.delayedDeepDiveOffSet = delayedDeepDiveOffSet;
    }

    public void setErrorDetails(NameValuePair[] errorDetails) {
        this.errorDetails = errorDetails;
    }

    public void setErrorIDs(long[] errorIDs) {
        this.errorIDs = errorIDs;
    }

    public void setErrorOccured(boolean errorOccured) {
        this.errorOccured = errorOccured;
    }

    public void setExitCallsDataTruncated(boolean exitCallsDataTruncated) {
        this.exitCallsDataTruncated = exitCallsDataTruncated;
    }

    public void setExitCallsDataTruncationMessage(String exitCallsDataTruncationMessage) {
        this.exitCallsDataTruncationMessage = exitCallsDataTruncationMessage;
    }

    public void setFirstInChain(boolean firstInChain) {
        this.firstInChain = firstInChain;
    }

    public void setHasDeepDiveData(boolean hasDeepDiveData) {
        this.hasDeepDiveData = hasDeepDiveData;
    }

    public void setHttpParameters(NameValuePair[] httpParameters) {
        this.httpParameters = httpParameters;
    }

    public void setHttpSessionID(String httpSessionID) {
        this.httpSessionID = httpSessionID;
    }

    public void setSnapshotData(TransactionSnapshotData snapshotData) {
        this.snapshotData = snapshotData;
    }

    public void setSnapshotExitCalls(SnapshotExitCall[] snapshotExitCalls) {
        this.snapshotExitCalls = snapshotExitCalls;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Takes an int, so a long duration must be cast by the caller. A narrowing cast keeps only the
     * low 32 bits, so 4294967301L becomes 5.
     */
    public void setTimeTakenInMilliSecs(int timeTakenInMilliSecs) {
        this.timeTakenInMilliSecs = timeTakenInMilliSecs;
    }

    public void setTransactionProperties(NameValuePair[] transactionProperties) {
        this.transactionProperties = transactionProperties;
    }

    /**
     * Under JavaBeans naming, this setter defines a property called URL rather than url. This
     * matters to any tool that maps properties by name.
     */
    public void setURL(String url) {
        this.url = url;
    }

    public void setUserExperience(String userExperience) {
        this.userExperience = userExperience;
    }

    public void setDeepDivePolicy(SnapshotPolicy deepDivePolicy) {
        this.deepDivePolicy = deepDivePolicy;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public void setCallChain(String callChain) {
        this.callChain = callChain;
    }

    public void setCpuTimeTakenInMilliSecs(long cpuTimeTakenInMilliSecs) {
        this.cpuTimeTakenInMilliSecs = cpuTimeTakenInMilliSecs;
    }

    public void setCriticalThreshold(long criticalThreshold) {
        this.criticalThreshold = criticalThreshold;
    }

    public void setWarningThreshold(long warningThreshold) {
        this.warningThreshold = warningThreshold;
    }

    public void setEndToEndLatency(long endToEndLatency) {
        this.endToEndLatency = endToEndLatency;
    }

    public void setEndToEndUserExperience(String endToEndUserExperience) {
        this.endToEndUserExperience = endToEndUserExperience;
    }

    public void setLocalStartTime(long localStartTime) {
        this.localStartTime = localStartTime;
    }

    public void setLogMessages(NameValuePair[] logMessages) {
        this.logMessages = logMessages;
    }

    public void setRequestGUID(String requestGUID) {
        this.requestGUID = requestGUID;
    }

    public void setServerStartTime(long serverStartTime) {
        this.serverStartTime = serverStartTime;
    }

    public void setServiceEndPointIds(long[] serviceEndPointIds) {
        this.serviceEndPointIds = serviceEndPointIds;
    }

    public void setSnapshotExitSequence(String snapshotExitSequence) {
        this.snapshotExitSequence = snapshotExitSequence;
    }

    public void setStallDump(String stallDump) {
        this.stallDump = stallDump;
    }

    public void setThreadID(long threadID) {
        this.threadID = threadID;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setDiagnosticSessionGUID(String diagnosticSessionGUID) {
        this.diagnosticSessionGUID = diagnosticSessionGUID;
    }

    public void setApplicationComponentId(long applicationComponentId) {
        this.applicationComponentId = applicationComponentId;
    }

    public void setStackTraces(StackTrace[] stackTraces) {
        this.stackTraces = stackTraces;
    }
}
