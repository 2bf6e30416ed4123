/*
 * Exposes the transaction monitor's settings and counters through an MBean. Most getters pass
 * straight through to the TransactionMonitor given at construction. The class keeps its own state
 * as well: started and continuing transaction counters, a detail-mode flag, and a map of
 * per-transaction counts that is created lazily. incrementTranCount only counts while detail mode
 * is on, and turning detail mode off clears the map. resetCounts clears the map and zeroes both
 * counters, while getInflightTransactionNames and getCountsByTransaction render their data as
 * newline-separated text.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.AbstractMBeanProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.util.BatchCountHolder;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

public class TransactionMonitorInfoProvider extends AbstractMBeanProvider
        implements TransactionMonitorInfoProviderMBean,
        TransactionMonitorInfoProviderHolder {

    /**
     * Volatile, so a reader on another thread sees the latest value written.
     */
    private volatile int numStartedTransactions;
    private volatile int numContinuingTransactions;
    private volatile boolean detailMode;
    /**
     * Stays null until the first incrementTranCount call made in detail mode; volatile so the
     * double-checked creation publishes the map to other threads.
     */
    private volatile ConcurrentMap<String, BatchCountHolder> mapOfCountsByTransaction;

    /**
     * Every pass-through getter reads from this monitor at call time, so results follow its
     * current settings.
     */
    private final TransactionMonitor transactionMonitor;

    /**
     * Computed once, at class load, through decode.
     */
    private static final String MBEAN_TYPE_NAME = decode("");
    private static final String COUNT_FORMAT = decode("");
    private static final String DETAIL_MODE_OFF_TEXT = decode("");

    // XOR-decodes an obfuscated string constant
    private static String decode(String encoded) {
        // Uses the same five-step repeating XOR scheme as the other monitor classes, but with its
        // own set of five values.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 94;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Package-private; the logger goes to AbstractMBeanProvider.
     */
    TransactionMonitorInfoProvider(Logger logger, TransactionMonitor transactionMonitor) {
        super(logger);
        this.transactionMonitor = transactionMonitor;
    }

    @Override
    protected String getMBeanTypeName() {
        return MBEAN_TYPE_NAME;
    }

    public void incrementNumberOfStartedTransactions(int count) {
        // The count is added as given, so a negative argument lowers the total.
        numStartedTransactions += count;
    }

    public void incrementNumberOfContinuingTransactions(int count) {
        numContinuingTransactions += count;
    }

    /**
     * From here through getTransactionLimit, each getter returns the matching value from
     * transactionMonitor without caching it.
     */
    public boolean isDisabled() {
        return transactionMonitor.isDisabled();
    }

    public boolean isPaused() {
        return transactionMonitor.isPaused();
    }

    public boolean isBTLockdownInEffect() {
        return transactionMonitor.isBTLockdownInEffect();
    }

    public boolean isEnableOnReceiveCorrelation() {
        return transactionMonitor.isEnableOnReceiveCorrelation();
    }

    public boolean isEnableCompletionListenerCorrelation() {
        return transactionMonitor.isEnableCompletionListenerCorrelation();
    }

    public boolean isCollectUserDataSync() {
        return transactionMonitor.isCollectUserDataSync();
    }

    public boolean isEnableDefaultHTTPErrorCode() {
        return transactionMonitor.isEnableDefaultHTTPErrorCode();
    }

    public boolean isCaptureErrorURLs() {
        return transactionMonitor.isCaptureErrorURLs();
    }

    public boolean isBTCPUMonitoringEnabled() {
        return transactionMonitor.isBTCPUMonitoringEnabled();
    }

    public int getMinLoadForDiagnosticSessionEvaluation() {
        return transactionMonitor.getMinLoadForDiagnosticSessionEvaluation();
    }

    public int getMinSlowRequestCaptureTime() {
        return transactionMonitor.getMinSlowRequestCaptureTime();
    }

    public boolean isFallBackToWebServiceUri() {
        return transactionMonitor.isFallBackToWebServiceUri();
    }

    public boolean isUseOldServletSplitOnGetParameterRule() {
        return transactionMonitor.isUseOldServletSplitOnGetParameterRule();
    }

    public int getMaxDataGatherer() {
        return transactionMonitor.getMaxDataGatherer();
    }

    public int getMaxDataLengthPerGatherer() {
        return transactionMonitor.getMaxDataLengthPerGatherer();
    }

    public int getMaxDataPointsPerGatherer() {
        return transactionMonitor.getMaxDataPointsPerGatherer();
    }

    public int getMaxPreparedStatementGlobalCacheSize() {
        return transactionMonitor.getMaxPreparedStatementGlobalCacheSize();
    }

    @Override
    public int getMinARTToCaptureBTCPU() {
        return transactionMonitor.getMinARTToCaptureBTCPU();
    }

    @Override
    public int getHttpBackendResolutionFirstNSegments() {
        return transactionMonitor.getHttpBackendResolutionFirstNSegments();
    }

    @Override
    public int getHttpBackendResolutionLastNSegments() {
        return transactionMonitor.getHttpBackendResolutionLastNSegments();
    }

    public int getNumberOfInflightTransactions() {
        // instanceof is false only when transactionMonitor is null, and in that case the method
        // reports 0 in-flight transactions.
        if (transactionMonitor instanceof TransactionMonitor) {
            return (transactionMonitor).getInflightTransactionTracker().getCount();
        }
        return 0;
    }

    @Override
    public int getMaxDiscoveredBackends() {
        return transactionMonitor.getMaxDiscoveredBackends();
    }

    @Override
    public boolean isEnableEueCorrelationForPartialSnapshot() {
        return transactionMonitor.isEnableEueCorrelationForPartialSnapshot();
    }

    public int getMaxLogMessagesPerSnapshot() {
        return transactionMonitor.getMaxLogMessagesPerSnapshot();
    }

    @Override
    public boolean isCorrelationSplitDisabled() {
        return transactionMonitor.isCorrelationSplitDisabled();
    }

    @Override
    public boolean isAxis2TransportCorrelationEnabled() {
        return transactionMonitor.isAxis2TransportCorrelationEnabled();
    }

    @Override
    public boolean isIgnoreExitCallOnReEntry() {
        return transactionMonitor.isIgnoreExitCallOnReEntry();
    }

    @Override
    public boolean isPoolableHashMapEnabled() {
        return transactionMonitor.isPoolableHashMapEnabled();
    }

    @Override
    public boolean isSaveAllExitCalls() {
        return transactionMonitor.isSaveAllExitCalls();
    }

    @Override
    public int getMaxDeferredExitCallCount() {
        return transactionMonitor.getMaxDeferredExitCallCount();
    }

    @Override
    public boolean isEnableSoapHeaderCorrelation() {
        return transactionMonitor.isEnableSoapHeaderCorrelation();
    }

    @Override
    public boolean isEnableXmlIdentification() {
        return transactionMonitor.isEnableXmlIdentification();
    }

    @Override
    public boolean isEnableJsonIdentification() {
        return transactionMonitor.isEnableJsonIdentification();
    }

    @Override
    public boolean isGroupUnmonitoredBackends() {
        return transactionMonitor.isGroupUnmonitoredBackends();
    }

    @Override
    public long getDeleteOrphanedCRCsAfter() {
        return transactionMonitor.getDeleteOrphanedCRCsAfter();
    }

    @Override
    public boolean isLocalOnlySQLCache() {
        return transactionMonitor.isLocalOnlySQLCache();
    }

    @Override
    public boolean isSpringIntegrationEntryPointDetectionEnabled() {
        return transactionMonitor.isSpringIntegrationEntryPointDetectionEnabled();
    }

    @Override
    public int getMaxMetricNameLength() {
        return transactionMonitor.getMaxMetricNameLength();
    }

    public boolean isNumMaxCorrelationHeaderSizeWarningsHit() {
        return transactionMonitor.isNumMaxCorrelationHeaderSizeWarningsHit();
    }

    public int getMaxCorrelationHeaderSize() {
        return transactionMonitor.getMaxCorrelationHeaderSize();
    }

    public boolean isDevMode() {
        return transactionMonitor.isDevMode();
    }

    public int getCurrentServiceEndPoints() {
        return transactionMonitor.getCurrentServiceEndPoints();
    }

    public boolean isPercentileMetricsEnabled() {
        return transactionMonitor.isPercentileMetricsEnabled();
    }

    public int getTransactionLimit() {
        return transactionMonitor.getTransactionLimit();
    }

    public void setDetailMode(boolean detailMode) {
        // Turning detail mode off empties any existing map but keeps the map object; turning it
        // back on starts counting from zero.
        this.detailMode = detailMode;
        if (!detailMode && mapOfCountsByTransaction != null) {
            mapOfCountsByTransaction.clear();
        }
    }

    public boolean isDetailMode() {
        return detailMode;
    }

    public int getNumberOfStartedTransactions() {
        return numStartedTransactions;
    }

    public int getNumberOfContinuingTransactions() {
        return numContinuingTransactions;
    }

    /**
     * Joins the tracker's in-flight names with newlines and no trailing separator; for example,
     * names A and B give "A\nB". It returns an empty string when there is no monitor or no names.
     */
    public String getInflightTransactionNames() {
        int flowControlFlag = AgentServices.flowControlFlag;
        StringBuilder sb = new StringBuilder();
        if (transactionMonitor instanceof TransactionMonitor) {
            String[] inflightTrxns = transactionMonitor
                    .getInflightTransactionTracker().getTransactionNames();
            if (inflightTrxns != null && inflightTrxns.length > 0) {
                // separate them by newline
                for (String name : inflightTrxns) {
                    // Adds a separator before every name except the first.
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(name);
                    if (flowControlFlag != 0) {
                        break;
                    }
                }
            }
        }
        return sb.toString();
    }

    public void incrementTranCount(String transactionName) {
        // Outside detail mode, calls are ignored and no map is created.
        if (detailMode) {
            // Double-checked creation: the unsynchronized check avoids locking once the map
            // exists, and the second check inside the lock stops two threads from both creating
            // one.
            if (mapOfCountsByTransaction == null) {
                synchronized (this) {
                    if (mapOfCountsByTransaction == null) {
                        mapOfCountsByTransaction = new SafeMap<>();
                    }
                }
            }
            BatchCountHolder existingHolder = mapOfCountsByTransaction.get(transactionName);
            // When two threads both miss, putIfAbsent lets only one holder into the map; the loser
            // switches to the winner's holder, so neither increment is lost.
            if (existingHolder == null) {
                existingHolder = new BatchCountHolder(0);
                // if we were beaten, ditch our counter
                BatchCountHolder winningHolder = mapOfCountsByTransaction.putIfAbsent(transactionName, existingHolder);
                if (winningHolder != null) {
                    existingHolder = winningHolder;
                }
            }
            existingHolder.increment();
        }
    }

    public String getCountsByTransaction() {
        int flowControlFlag = AgentServices.flowControlFlag;
        StringBuilder sb = new StringBuilder();
        if (!detailMode) {
            // With detail mode off and flowControlFlag zero, only the off text is returned.
            sb.append(DETAIL_MODE_OFF_TEXT);
            if (flowControlFlag == 0) {
                return sb.toString();
            }
        }

        // A null map, meaning nothing has been counted yet, leaves the text empty or holding only
        // the off text.
        if (mapOfCountsByTransaction != null) {
            for (Map.Entry<String, BatchCountHolder> entry : mapOfCountsByTransaction
                    .entrySet()) {
                String key = entry.getKey();
                BatchCountHolder value = entry.getValue();
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                // Each line formats the transaction name and its holder's current count with
                // COUNT_FORMAT; line order follows the map's iteration order.
                sb.append(String.format(COUNT_FORMAT, key, value.get()));
                if (flowControlFlag != 0) {
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Leaves detailMode unchanged, so counting continues right away if detail mode is on.
     */
    public void resetCounts() {
        if (mapOfCountsByTransaction != null) {
            mapOfCountsByTransaction.clear();
        }
        numContinuingTransactions = 0;
        numStartedTransactions = 0;
    }

}
