package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.NameValuePair;

public class RequestSegmentData {
    private long businessTransactionId;
    private Object deepDivePolicy;
    private int delayedDeepDiveOffSet;
    private String diagnosticSessionGUID;
    private NameValuePair[] logMessages;
    private String requestGUID;
    private TransactionSnapshotData snapshotData;
    private SnapshotExitCall[] snapshotExitCalls;
    private String summary;
    private NameValuePair[] transactionProperties;
    private boolean delayedDeepDive;
    private boolean exitCallsDataTruncated;
    private boolean firstInChain;
    private long applicationComponentNodeId;
    private NameValuePair[] businessData;
    private NameValuePair[] cookies;
    private NameValuePair[] errorDetails;
    private long[] errorIDs;
    private boolean errorOccured;
    private String exitCallsDataTruncationMessage;
    private boolean hasDeepDiveData;
    private NameValuePair[] httpParameters;
    private String httpSessionID;
    private int timeTakenInMilliSecs;
    private String url;
    private String userExperience;

    public long getBusinessTransactionId() {
        return businessTransactionId;
    }

    public Object getDeepDivePolicy() {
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

    public void setTimeTakenInMilliSecs(int timeTakenInMilliSecs) {
        this.timeTakenInMilliSecs = timeTakenInMilliSecs;
    }

    public void setTransactionProperties(NameValuePair[] transactionProperties) {
        this.transactionProperties = transactionProperties;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public void setUserExperience(String userExperience) {
        this.userExperience = userExperience;
    }
}
