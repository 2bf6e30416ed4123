/*
 * Periodically scans transactions that are still running, works out how long each has been active,
 * and classifies it as normal, stalled or abandoned against limits taken from that business
 * transaction's own response-time statistics. run checks the agent configuration and calls
 * checkTransactions, which walks the shared activeTransactions map and asks compareThresholds for
 * a verdict. A stall leads to call-stack requests and snapshot captures; an abandon also removes
 * the entry, records metrics and notifies Observable listeners. computeStallThreshold supplies the
 * numeric limit and buildThresholds the per-minute threshold record attached to each verdict. Log
 * and message text is assembled from fragments built once in the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfig;
import com.fenvetra.ee.agent.appagent.services.snapshot.HotspotTable;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.StallFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdCompareResult$Result;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdVerdict;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTCurrentMinuteThresholds;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BusinessTransactionAggregator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BusinessTransactionMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.EndToEndMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.BTHttpDetailAutoInstrumentor;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AdvancedAverageAggregator;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.ValueIterator;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Observable;

/**
 * This class is used to check transactions that haven't finished executing to see whether they have stalled.
 */
public class StallDetector extends Observable implements JavaSpecificHook
{
    /**
     * The logger name is produced by the same decodeChars/decodeString path used for the message
     * fragments, so it is fixed at class load.
     */
    private static final Logger logger = Logger.getLogger(decodeString(decodeChars("")));

    /**
     * Message fragments indexed by position (0 to 27), filled by the static initializer and
     * concatenated into log lines, snapshot root causes and verdict messages.
     */
    private static final String[] encodedStrings;

    private static final boolean enabled = true;
    // Only measure transactions that have been running for at least 5 seconds.
    public static final int MIN_ELAPSED_MILLIS = 5000;

    private static final int WAIT_MILLIS = 45000;

    // A transaction still running after 30 minutes is abandoned.
    private static final int ABANDON_MILLIS = 30 * 60 * 1000;

    /**
     * Shared with the code that creates the timers; each transaction is paired with its
     * ExecutionTimer here, and this class removes an entry only when the transaction is abandoned.
     */
    private final SafeMap<TransactionContext, ExecutionTimer> activeTransactions;

    private final IConfigurationChannel configurationChannel;

    /**
     * Gates stall handling per transaction id, including an overall limit check, so repeated
     * passes do not capture a stall for the same id again and again.
     */
    private final StallFilter stallFilter;
    /**
     * Separate gate for abandon snapshots, so stall and abandon captures are throttled
     * independently.
     */
    private final StallFilter abandonFilter;

    private final ThresholdsProvider thresholdsProvider;

    private final SnapshotContext snapshotService;

    /**
     * The map, configuration channel, thresholds provider and snapshot service are injected, while
     * both filters are built here from their own factories.
     */
    public StallDetector(SafeMap<TransactionContext, ExecutionTimer> activeTransactions,
                         IConfigurationChannel configurationChannel,
                         ThresholdsProvider thresholdsProvider,
                         SnapshotContext snapshotService) {
        this.activeTransactions = activeTransactions;
        this.configurationChannel = configurationChannel;
        this.stallFilter = StallFilter.forStalls();
        this.abandonFilter = StallFilter.forAbandons();
        this.thresholdsProvider = thresholdsProvider;
        this.snapshotService = snapshotService;
    }

    /**
     * One pass over every active transaction; per entry it derives active time, gets a verdict,
     * and runs either the abandon path (which ends the entry) or the stall path.
     */
    private void checkTransactions() {
        final int dummy = ExecutionTimer.createdCount;

        // Fetched once per pass and used in the stall path to treat transactions already in the
        // hotspot table like ones that already have a snapshot.
        HotspotTable hotspotTable = snapshotService.getHotspotTable();

        for (ValueIterator txIter = activeTransactions.valueIterator(); txIter.hasNext(); ) {
            // Each iterated element is used as a transaction context; its timer is then looked up
            // from the same map by that context.
            TransactionContext tx = (TransactionContext) txIter.next();
            TransactionInfo info = tx.getTransactionInfo();
            // Transactions without info or no longer active are not judged.
            if (info == null || !info.isActive()) {
                if (dummy != 0) {
                    break;
                }
                continue;
            }

            if (logger.isTraceEnabled()) {
                logger.trace(encodedStrings[21] + info.getName() + "");
            }

            ExecutionTimer timer = activeTransactions.get(tx);
            if (timer == null && dummy == 0) {
                continue;
            }
            // Clock.now() minus timer.getCallId() is the time since that start value, and the
            // timer's elapsed time is then subtracted; for example now 100000, start 88000 and
            // elapsed 2000 give dwell 12000 and active 10000 ms, which passes the 5000 ms minimum.
            long dwellTime = Clock.now() - timer.getCallId();

            long activeTime = dwellTime - timer.getElapsedTime();

            // if the transaction hasn't been running quite long enough then ignore it.
            int elapsedMillis = (int) activeTime;
            if (elapsedMillis < MIN_ELAPSED_MILLIS && dummy == 0) {
                continue;
            }

            // A null verdict means the transaction is within its limits for this pass.
            ThresholdVerdict thresholdVerdict = compareThresholds(info, elapsedMillis);
            if (thresholdVerdict == null && dummy == 0) {
                continue;
            }

            if (thresholdVerdict.getResult() == ThresholdCompareResult$Result.ABANDONED) {
                // This transaction has taken too long so abandon it.
                logger.info(encodedStrings[16] + tx + encodedStrings[18] + timer);

                // The abandon snapshot is taken only if the id is not suppressed and the filter
                // accepts it now.
                if (!abandonFilter.isSuppressed(info.getId()) && abandonFilter.tryAccept(info.getId())) {
                    // Reuses the existing snapshot's start time when there is one, so the abandon
                    // snapshot lines up with it; otherwise it starts now.
                    long snapshotStart = tx.hasSnapshot() ? tx.getSnapshotProperties().getStartTime() : Clock.now();
                    final String abandonMessage = thresholdVerdict.getMessage();
                    // The root cause shows whole seconds, e.g. 95400 ms becomes 95.
                    String abandonRootCause = encodedStrings[20] + elapsedMillis / 1000 + encodedStrings[19] + abandonMessage;
                    // This capture passes false and the elapsed time as the last argument; the
                    // following one passes true and -1 and is the stall violation record.
                    snapshotService.captureSnapshot(tx, timer.getContext(), configurationChannel, timer.getThread(), abandonRootCause, elapsedMillis, false, snapshotStart, elapsedMillis);

                    // Store the stall violation if we haven't done so already.
                    if (!timer.isFlagged()) {
                        snapshotService.captureSnapshot(tx, timer.getContext(), configurationChannel, timer
                                .getThread(), thresholdVerdict.getMessage(), elapsedMillis, true, snapshotStart, -1);
                    }
                }

                // Stop tracking this transaction.
                activeTransactions.remove(tx);

                TransactionMonitor monitor = TransactionMonitorService.getMonitor();

                // report abandoned transactions to the metrics as well
                if (tx.shouldRecordMetrics()) {
                    // count the call and the stall
                    tx.getTransactionInfo().getMetrics().getCallsPerMin().add(1L);
                    tx.getTransactionInfo().getMetrics().getStalls().add(1L);

                    EndToEndMetrics e2e = monitor.getEndToEndMetrics();
                    e2e.addResponseTime(elapsedMillis, tx);
                    e2e.addTransaction(tx);

                    // Business transaction aggregation is skipped when the transaction is excluded
                    // from aggregation or aggregation is suppressed, while end-to-end metrics are
                    // still updated.
                    if (!tx.isExcludedFromAggregation() && !tx.isAggregationSuppressed()) {
                        BusinessTransactionAggregator metricsAggregator = monitor.getBusinessTransactionAggregator();
                        metricsAggregator.addResponseTime(elapsedMillis, tx);
                        metricsAggregator.addTransaction(tx);
                    }
                }

                monitor.recordAbandoned(tx, timer);

                // tell anyone else who might be interested
                setChanged();
                notifyObservers(tx);
                if (dummy != 0) {
                    ;
                } else {
                    // Skips the stall branch so an abandoned transaction is not also handled as a
                    // stall.
                    continue;
                }
            }

            if (thresholdVerdict.getResult() == ThresholdCompareResult$Result.STALL) {

                if (logger.isDebugEnabled()) {
                    logger.debug(encodedStrings[15] + info.getName() + encodedStrings[14] + elapsedMillis + encodedStrings[17]);
                }
                // This transaction has stalled.
                tx.setStallDescription(thresholdVerdict.getMessage());
                final long txId = info.getId();

                // New stall handling is only started for a transaction with no snapshot, not in
                // the hotspot table, with the filter below its limit and the id not suppressed;
                // tryAccept then claims the slot.
                if (!tx.hasSnapshot() && !stallFilter.isLimitReached() && !stallFilter.isSuppressed(info.getId()) && !hotspotTable.contains(txId)) {
                    if (stallFilter.tryAccept(info.getId())) {
                        handleStall(tx, timer.getContext(), info, elapsedMillis, thresholdVerdict.getMessage());
                    }
                }

                // Once the transaction has a snapshot or is in the hotspot table, the violation is
                // recorded, and the flag set just after keeps it to one record per timer.
                if (!timer.isFlagged() && (tx.hasSnapshot() || hotspotTable.contains(txId))) {
                    // Record the stall violation only once per timer.
                    snapshotService.captureSnapshot(tx, timer.getContext(), configurationChannel, timer.getThread(),
                            thresholdVerdict.getMessage(), elapsedMillis, true,
                            tx.getRequestContext().getStartTime(), -1);
                    timer.setFlagged(true);
                }
            }

            if (dummy != 0) {
                break;
            }
        }
    }

    /**
     * Returns ABANDONED, STALL or null for a transaction that has been active activeTimeMillis;
     * the statistical check needs stall detection enabled, a positive multiplier and more than two
     * samples.
     */
    public ThresholdVerdict compareThresholds(TransactionInfo info, int activeTimeMillis) {

        ThresholdVerdict result = null;

        BusinessTransactionMetrics metrics = info.getMetrics();

        boolean isDebug = logger.isDebugEnabled();
        if(metrics.isStallDetectionEnabled()) {

            // use the metric data to find out how long this transaction usually takes.
            StallConfiguration stallConfig = info.getMetrics().getStallConfiguration();
            if(isDebug) {
                logger.debug(encodedStrings[6] + info + " " + stallConfig);
            }

            // A positive absolute time forces the multiplier on this configuration object to 300,
            // and that change stays on the object returned by the metrics.
            if (stallConfig != null && stallConfig.getAbsoluteTimeInSecs() > 0) {
                if (logger.isTraceEnabled()) {
                    logger.trace(encodedStrings[2]);
                }
                stallConfig.setBtSLAViolationMultiplier(300);
            }
            if(stallConfig != null && stallConfig.getBtSLAViolationMultiplier() > 0) {
                AdvancedAverageAggregator statistics = (AdvancedAverageAggregator)metrics.getAggregator();

                if(isDebug) {
                    logger.debug(encodedStrings[1] + statistics.getCount());
                }

                // With two or fewer samples the average and deviation are not used and only the
                // 30-minute rule below can apply.
                if(statistics.getCount() > 2) {
                    // we have expected numbers to work with.
                    float max = computeStallThreshold(stallConfig, statistics);
                    if(isDebug) {
                        logger.debug(encodedStrings[10] + max + encodedStrings[9] + activeTimeMillis);
                    }

                    // Abandon is six times the stall limit: with max 30000, 200000 ms active is
                    // ABANDONED, 40000 is STALL and 25000 gives no verdict.
                    if(activeTimeMillis > max * 6) {
                        if(isDebug) {
                            logger.debug(encodedStrings[11]);
                        }
                        String violationDesc = encodedStrings[5] + max + encodedStrings[7] + statistics.getStandardDeviation() + encodedStrings[0] + statistics.getAverage();
                        BTCurrentMinuteThresholds threshold = buildThresholds(info, (int)max, violationDesc);
                        result = new ThresholdVerdict(ThresholdCompareResult$Result.ABANDONED, violationDesc, threshold);
                    } else if (activeTimeMillis > max) {
                        if(isDebug) {
                            logger.debug(encodedStrings[4]);
                        }
                        String violationDesc = encodedStrings[3] + max + encodedStrings[7] + statistics.getStandardDeviation() + encodedStrings[0] + statistics.getAverage();
                        BTCurrentMinuteThresholds threshold = buildThresholds(info, (int)max, violationDesc);
                        result = new ThresholdVerdict(ThresholdCompareResult$Result.STALL, violationDesc, threshold);
                    }

                    // When the statistics give no verdict, the method returns null here if
                    // ExecutionTimer.createdCount is zero and otherwise goes on to the 30-minute
                    // rule.
                    if(result != null || ExecutionTimer.createdCount == 0) {
                        return result;
                    }
                }

                // Independent of the statistics, 1,800,000 ms or more of active time is an
                // abandon, and its thresholds record carries that fixed limit.
                if(activeTimeMillis >= ABANDON_MILLIS) {
                    String abandonTrxDueToHighActiveTime = encodedStrings[8];
                    if(isDebug) {
                        logger.debug(abandonTrxDueToHighActiveTime + " " + info);
                    }
                    return new ThresholdVerdict(ThresholdCompareResult$Result.ABANDONED, abandonTrxDueToHighActiveTime, buildThresholds(info, ABANDON_MILLIS, abandonTrxDueToHighActiveTime));
                }
            }
        }

        return result;
    }

    /**
     * The limit is average plus multiplier times standard deviation; for avg 200, stdDev 50 and
     * multiplier 3 that is 350, and no cap applies because 50 is not above 100.
     */
    private float computeStallThreshold(StallConfiguration stallConfig, AdvancedAverageAggregator statistics) {
        boolean isDebug = logger.isDebugEnabled();
        float max;
        int totalMultiplier = stallConfig.getBtSLAViolationMultiplier();
        float stdDev = statistics.getStandardDeviation();
        float avg = statistics.getAverage();
        max = avg + totalMultiplier*stdDev;


        if(isDebug) {
            logger.debug(encodedStrings[24] + stdDev + encodedStrings[27] + avg + encodedStrings[25] + max);
        }
        // with a widely spread distribution, cap the threshold at a multiple of the average
        if(stdDev > (avg/2)) {
            if(totalMultiplier < 50) {
                totalMultiplier = 50;
            }
            int multiple = totalMultiplier*1;
            float nmax = multiple*avg;
            if(isDebug) {
                logger.debug(encodedStrings[26] + nmax + encodedStrings[23] + max);
            }
            // The capped value is used only when it is lower; with avg 100, stdDev 80 and
            // multiplier 300 the cap is 30000 against 24100, so 24100 stays.
            if (nmax < max) {
                return nmax;
            }
        }

        return max;
    }

    /**
     * Copies the provider's thresholds for this transaction, or starts from a new record when
     * there are none, then stamps the verdict message on the result.
     */
    private BTCurrentMinuteThresholds buildThresholds(TransactionInfo currentInfo, int max, String message) {
        BTCurrentMinuteThresholds thresholds = thresholdsProvider.getThresholds(currentInfo);
        BTCurrentMinuteThresholds result;
        if (thresholds == null) {
            result = new BTCurrentMinuteThresholds();
            if (ExecutionTimer.createdCount != 0) {
                result = thresholds.deepCopy();
            }
        } else {
            result = thresholds.deepCopy();
        }
        result.setStallMessage(message);
        return result;
    }

    /**
     * Requests a stall call stack for the transaction and, if it has a snapshot, marks that
     * snapshot as stalled with its duration and may add HTTP detail instrumentation.
     */
    private void handleStall(TransactionContext tx, TransactionContext5 txInfo, TransactionInfo info, int elapsedMillis,
                             String stallMessage) {
        // Record why the transaction stalled on its snapshot, if it has one.

        tx.setStallMessage(stallMessage);
        // The call stack is requested whether or not a snapshot exists.
        TransactionMonitorService.getMonitor().requestCallStack(tx, CallStackConfig.STALL_CAPTURE);

        if (tx.hasSnapshot()) {
            if (logger.isDebugEnabled()) {
                logger.debug(encodedStrings[12] + info.getName() + encodedStrings[13] + stallMessage);
            }

            SnapshotProperties props = tx.getSnapshotProperties();

            props.setStalled(true);
            props.setStallDuration(elapsedMillis);

            // HTTP detail instrumentation is added only when the monitor reports it enabled.
            if (TransactionMonitorService.getMonitor().isHttpDetailEnabled()) {
                BTHttpDetailAutoInstrumentor.instrument(tx, txInfo);
            }
            // Returning here keeps the stall message set on a transaction with a snapshot when
            // ExecutionTimer.createdCount is zero; on every other path the message is cleared
            // below.
            if (ExecutionTimer.createdCount == 0) {
                return;
            } else {
                ;
            }
        }

        tx.setStallMessage(null);
    }

    /**
     * Entry point for each detection pass; it does nothing until the channel reports the agent
     * initialized and enabled.
     */
    public void run() {
        // Nothing to check until the agent is initialized and enabled.

        if(!configurationChannel.isInitializedAndAgentEnabled()) {
            return;
        }

        // Any Throwable from a pass is logged as a warning and swallowed, so it does not propagate
        // out of run.
        try {
            checkTransactions();
        } catch (Throwable e) {
            logger.warn(encodedStrings[22], e);
        }
    }

    /**
     * XORs each character in place with one of five key characters chosen by index modulo 5, then
     * returns the interned string; the passed array is overwritten.
     */
    private static String decodeString(char [] encodedString)
    {
        int xorCounter;
        char[] encodedStringRef = encodedString;
        int count = encodedStringRef.length;
        xorCounter = 0;
        while(xorCounter < count)
        {
            char xorArray = encodedStringRef[xorCounter];
            switch(xorCounter % 5)
            {
                case 0:
                    xorArray ^= 'w';
                    break;
                case 1:
                    xorArray ^= 'N';
                    break;
                case 2:
                    xorArray ^= 'g';
                    break;
                case 3:
                    xorArray ^= '!';
                    break;
                default:
                    xorArray ^= 'E';
            }
            encodedStringRef[xorCounter] = xorArray;
            xorCounter++;
        }
        return new String(encodedStringRef).intern();
    }

    /**
     * A one-character input gets an extra XOR on its single character before decodeString; inputs
     * of any other length pass through unchanged.
     */
    private static char[] decodeChars(String encodedString)
    {
        char [] returnArray = encodedString.toCharArray();
        if(returnArray.length == 1)
        {
            returnArray[0] = (char)((int)returnArray[0] ^ 69);
        }
        return returnArray;
    }

    /**
     * Builds all 28 fragments before assigning the array, so encodedStrings is never seen partly
     * filled.
     */
    static
    {
        String[] strArray;
        strArray = new String[28];
        strArray[0] = decodeString(decodeChars(""));
        strArray[1] = decodeString(decodeChars(""));
        strArray[2] = decodeString(decodeChars(""));
        strArray[3] = decodeString(decodeChars(""));
        strArray[4] = decodeString(decodeChars(""));
        strArray[5] = decodeString(decodeChars(""));
        strArray[6] = decodeString(decodeChars(""));
        strArray[7] = decodeString(decodeChars(""));
        strArray[8] = decodeString(decodeChars(""));
        strArray[9] = decodeString(decodeChars(""));
        strArray[10] = decodeString(decodeChars(""));
        strArray[11] = decodeString(decodeChars(""));
        strArray[12] = decodeString(decodeChars(""));
        strArray[13] = decodeString(decodeChars(""));
        strArray[14] = decodeString(decodeChars(""));
        strArray[15] = decodeString(decodeChars(""));
        strArray[16] = decodeString(decodeChars(""));
        strArray[17] = decodeString(decodeChars(""));
        strArray[18] = decodeString(decodeChars(""));
        strArray[19] = decodeString(decodeChars(""));
        strArray[20] = decodeString(decodeChars(""));
        strArray[21] = decodeString(decodeChars(""));
        strArray[22] = decodeString(decodeChars(""));
        strArray[23] = decodeString(decodeChars(""));
        strArray[24] = decodeString(decodeChars(""));
        strArray[25] = decodeString(decodeChars(""));
        strArray[26] = decodeString(decodeChars(""));
        strArray[27] = decodeString(decodeChars(""));
        encodedStrings = strArray;
    }

}
