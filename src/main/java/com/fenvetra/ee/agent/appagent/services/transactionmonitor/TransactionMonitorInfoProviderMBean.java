/*
 * Declares the operations of the transaction monitor's management interface. It has two counters,
 * for started and continuing transactions, that callers raise by a given amount, and a long run of
 * read-only switches, limits and sizes. It also has a detail mode that can be set and read, and
 * per-transaction counts kept by name that are reported as one string.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The management interface of the transaction monitor's information MBean.
 */
public interface TransactionMonitorInfoProviderMBean {

    /**
     * Both take the amount to add, so a caller can report several transactions in one call; the
     * totals are read back through getNumberOfStartedTransactions and
     * getNumberOfContinuingTransactions.
     */
    void incrementNumberOfStartedTransactions(int count);

    void incrementNumberOfContinuingTransactions(int count);

    boolean isDisabled();

    boolean isPaused();

    boolean isBTLockdownInEffect();

    boolean isEnableOnReceiveCorrelation();

    boolean isEnableCompletionListenerCorrelation();

    boolean isCollectUserDataSync();

    boolean isEnableDefaultHTTPErrorCode();

    boolean isCaptureErrorURLs();

    boolean isBTCPUMonitoringEnabled();

    int getMinLoadForDiagnosticSessionEvaluation();

    int getMinSlowRequestCaptureTime();

    boolean isFallBackToWebServiceUri();

    boolean isUseOldServletSplitOnGetParameterRule();

    int getMaxDataGatherer();

    int getMaxDataLengthPerGatherer();

    int getMaxDataPointsPerGatherer();

    int getMaxPreparedStatementGlobalCacheSize();

    int getMinARTToCaptureBTCPU();

    int getHttpBackendResolutionFirstNSegments();

    int getHttpBackendResolutionLastNSegments();

    int getNumberOfInflightTransactions();

    int getMaxDiscoveredBackends();

    boolean isEnableEueCorrelationForPartialSnapshot();

    int getMaxLogMessagesPerSnapshot();

    boolean isCorrelationSplitDisabled();

    boolean isAxis2TransportCorrelationEnabled();

    boolean isIgnoreExitCallOnReEntry();

    boolean isPoolableHashMapEnabled();

    boolean isSaveAllExitCalls();

    int getMaxDeferredExitCallCount();

    boolean isEnableSoapHeaderCorrelation();

    boolean isEnableXmlIdentification();

    boolean isEnableJsonIdentification();

    boolean isGroupUnmonitoredBackends();

    long getDeleteOrphanedCRCsAfter();

    boolean isLocalOnlySQLCache();

    boolean isSpringIntegrationEntryPointDetectionEnabled();

    int getMaxMetricNameLength();

    boolean isNumMaxCorrelationHeaderSizeWarningsHit();

    int getMaxCorrelationHeaderSize();

    boolean isDevMode();

    int getCurrentServiceEndPoints();

    boolean isPercentileMetricsEnabled();

    int getTransactionLimit();

    /**
     * The one setter in the interface; isDetailMode reads back the mode.
     */
    void setDetailMode(boolean detailMode);

    boolean isDetailMode();

    int getNumberOfStartedTransactions();

    int getNumberOfContinuingTransactions();

    String getInflightTransactionNames();

    /**
     * Counts one more for that name, feeding the counts that getCountsByTransaction reports.
     */
    void incrementTranCount(String transactionName);

    String getCountsByTransaction();

    void resetCounts();
}
