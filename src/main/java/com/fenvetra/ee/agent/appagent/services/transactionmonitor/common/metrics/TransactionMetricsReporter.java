/*
 * Turns finished-transaction and exit-call data into metric updates. Each record method reduces
 * the backend rule chain to a transaction name, which is the last rule's name or null. It then
 * asks the ExitPointMetricsRegistry for the matching metric and adds a count, a value or a range.
 * The per-transaction counters skip ignored contexts. The exit-call paths log
 * MetricCreationException and MetricException instead of passing them on, so a failed metric never
 * interrupts the caller. flush resets the registry. The component id used in exit-point keys is
 * read from the transaction monitor's configuration channel on every call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * Records business transaction and exit point metrics in the metric registry.
 */

public class TransactionMetricsReporter implements ErrorRegistrar {
    private static final Logger logger;

    static {
        logger = Logger.getLogger(decode(decodeToChars("")));
    }

    /**
     * Calls, errors, stalls and SLA violations each count as one event.
     */
    private static final int DEFAULT_COUNT = 1;

    /**
     * Built once around the agent context's metric provider. Every record method shares it, and
     * getMetricStore exposes it.
     */
    private final ExitPointMetricsRegistry metricStore;

    /**
     * Used only to read the component id through its configuration channel.
     */
    private final TransactionMonitor agentContext;

    private static final String[] messages;

    static {
        messages = new String[7];
        messages[0] = decode(decodeToChars(""));
        messages[1] = decode(decodeToChars(""));
        messages[2] = decode(decodeToChars(""));
        messages[3] = decode(decodeToChars(""));
        messages[4] = decode(decodeToChars(""));
        messages[5] = decode(decodeToChars(""));
        messages[6] = decode(decodeToChars(""));
    }

    public TransactionMetricsReporter(AgentContext agentContext,
                                      TransactionMonitor transactionMonitorService) {
        this.metricStore = new ExitPointMetricsRegistry(agentContext.getMetricProvider());
        this.agentContext = transactionMonitorService;
    }

    public void flush() {
        metricStore.reset();
    }

    /**
     * Intentionally empty; shutdown needs no work here.
     */
    public void onShutdown() {
    }

    /*
     * Name of the last rule in the chain, or null if that rule has no name.
     */
    private String getLastTransactionName(List<BackendRule> backendRuleChain) {
        // A null or empty chain gives null, and so does an unnamed last rule. Only the last
        // element is checked: for a chain [A, B] where only A has a name, the result is null.
        if ((null != backendRuleChain) && !backendRuleChain.isEmpty()) {
            BackendRule backendRule = backendRuleChain.get(backendRuleChain.size() - 1);
            if (backendRule.hasName()) {
                return backendRule.getName();
            }
        }
        return null;
    }

    public void recordTransaction(int responseTime, TransactionContext currentContext) {

        // Ignored transactions add nothing to any counter.
        if (currentContext.isIgnored()) {
            return;
        }

        String transactionName = getLastTransactionName(currentContext.getBackendRuleChain());

        // BT calls per minute
        metricStore.getCallsPerMin(transactionName).add(DEFAULT_COUNT);

        // BT average response time
        metricStore.getAverageResponseTime(transactionName).report(responseTime, true);

        // BT errors per minute
        if (currentContext.getErrorInfo().hasErrors()) {
            metricStore.getErrorsPerMin(transactionName).add(DEFAULT_COUNT);
        }

        // The six socket counters are updated only when the context reports socket metrics; each
        // adds the context's total for the whole transaction.
        if (currentContext.hasSocketMetrics()) {

            // BT socket reads
            metricStore.getSocketReadCount(transactionName).add(currentContext.getSocketReadCount());

            metricStore.getSocketReadBytes(transactionName).add(currentContext.getSocketReadBytes());

            metricStore.getSocketReadTime(transactionName).add(currentContext.getSocketReadTime());

            // BT socket writes
            metricStore.getSocketWriteCount(transactionName).add(currentContext.getSocketWriteCount());

            metricStore.getSocketWriteBytes(transactionName).add(currentContext.getSocketWriteBytes());

            metricStore.getSocketWriteTime(transactionName).add(currentContext.getSocketWriteTime());
        }
    }

    public void recordValue(long value) {
        // The async processing time is reported without a transaction name, so it is not split per
        // transaction.
        metricStore.getAsyncProcessingTime().report(value, true);
    }

    public void recordCount(TransactionContext currentContext, int count) {
        String transactionName = null;
        // A null context is allowed here and gives a null transaction name. Unlike the other
        // per-transaction methods, there is no isIgnored check.
        if (null != currentContext) {
            transactionName = getLastTransactionName(currentContext.getBackendRuleChain());
        }

        // BT infrastructure errors
        metricStore.getInfrastructureErrorsPerMin(transactionName).add(count);
    }

    public void recordResponseCount(TransactionContext currentContext) {
        if (currentContext.isIgnored()) {
            return;
        }

        String transactionName = getLastTransactionName(currentContext.getBackendRuleChain());
        // Each call adds one to the stalls counter for the transaction.
        metricStore.getStalls(transactionName).add(DEFAULT_COUNT);
    }

    public void recordErrorCount(TransactionContext currentContext) {

        if (currentContext.isIgnored()) {
            return;
        }

        String transactionName = getLastTransactionName(currentContext.getBackendRuleChain());

        // BT warning SLA violations
        metricStore.getWarningSlaViolations(transactionName).add(DEFAULT_COUNT);
    }

    public void recordStallCount(TransactionContext currentContext) {

        if (currentContext.isIgnored()) {
            return;
        }

        String transactionName = getLastTransactionName(currentContext.getBackendRuleChain());

        // BT critical SLA violations
        metricStore.getCriticalSlaViolations(transactionName).add(DEFAULT_COUNT);
    }

    public void recordExitCall(TransactionContext context, List<BackendRule> backendRuleChain, String exitPoint,
            TransactionExitPointType exitPointType, String detailString, boolean savePathIndex, int nodeId,
            boolean detectInfections, boolean record, TransactionContext2 ipc, boolean syncVariant) {
        try {
            // Both catches log and swallow, so the caller goes on. A creation failure adds an
            // extra trailing message, while other metric errors do not; the log names the exit
            // point type and the exit point.
            String transactionName = getLastTransactionName(backendRuleChain);

            metricStore.recordExitCall(context, transactionName, exitPoint, exitPointType, detailString,
                    savePathIndex, nodeId, detectInfections, record, ipc, syncVariant);
        } catch (MetricCreationException ex) {
            logger.warn(messages[5] + EnumUtils.nameOfOther(exitPointType, exitPointType)
                    + messages[2] + exitPoint
                    + messages[4], ex);
        } catch (MetricException ex) {
            logger.warn(messages[3] + EnumUtils.nameOfOther(exitPointType, exitPointType)
                    + messages[2] + exitPoint + "", ex);
        }
    }

    public void recordBatch(final ExitCallDetailMetric exitMetricKey, long duration) {
        try {
            // The key is released only after add succeeds; if either exception is caught, release
            // is skipped and the failure is logged with the key's text.
            metricStore.getOrCreateMetric(exitMetricKey).add(duration);
            exitMetricKey.release();
        } catch (MetricCreationException ex) {
            logger.warn(messages[1] + exitMetricKey.toString() + "", ex);
        } catch (MetricException ex) {
            logger.warn(messages[0] + exitMetricKey.toString() + "", ex);
        }
    }

    public CompositeMetric createExitMetric(String detailString, TransactionExitPointType exitPointType,
                                            List<BackendRule> backendRuleChain, String exitPoint, boolean sendingToTier, boolean reportable) {
        // Returns the registry's composite metric, or null after either exception is logged, so
        // callers must be ready for null.
        try {
            String transactionName = getLastTransactionName(backendRuleChain);
            String exitPointName = EnumUtils.nameOfOther(exitPointType, exitPointType);

            return metricStore.joinedMetric(transactionName, detailString, exitPointType, exitPointName,
                    exitPoint, sendingToTier, reportable);
        } catch (MetricCreationException ex) {
            logger.warn(messages[5] + EnumUtils.nameOfOther(exitPointType, exitPointType)
                    + messages[2] + detailString
                    + messages[4], ex);
        } catch (MetricException ex) {
            logger.warn(messages[3] + EnumUtils.nameOfOther(exitPointType, exitPointType)
                    + messages[2] + detailString + "", ex);
        }
        return null;
    }

    public void recordCompletedExitCall(TransactionContext context, String detailString, TransactionExitPointType exitPointType,
            List<BackendRule> backendRuleChain, String exitPoint, boolean savePathIndex, int nodeId, boolean detectInfections, boolean sendingToTier, TransactionContext2 ipc, boolean reportable) {
        try {
            // Works like recordExitCall but goes through recordNamedExitCall; its log lines name
            // detailString instead of exitPoint.
            String transactionName = getLastTransactionName(backendRuleChain);

            metricStore.recordNamedExitCall(
                    context, transactionName, detailString, exitPointType, exitPoint, savePathIndex, nodeId, detectInfections, sendingToTier, ipc, reportable);
        } catch (MetricCreationException ex) {
            logger.warn(messages[5] + EnumUtils.nameOfOther(exitPointType, exitPointType)
                    + messages[2] + detailString
                    + messages[4], ex);
        } catch (MetricException ex) {
            logger.warn(messages[3] + EnumUtils.nameOfOther(exitPointType, exitPointType)
                    + messages[2] + detailString + "", ex);
        }
    }

    /**
     * Records the specified metrics for an exit point
     */
    public void recordExitPointMetrics(List<BackendRule> backendRuleChain, TransactionExitPointType exitPointType,
                                       String exitPoint, int responseTime, boolean isError, boolean exitPointEnabled, int callsPMIN, int errorsPMIN) {

        String backendName = getLastTransactionName(backendRuleChain);

        // The calls key is built even when the exit point is disabled, but it is only used when
        // enabled. For example, an enabled exit point with isError set gets three updates: calls
        // += callsPMIN, average response time += responseTime and errors += errorsPMIN. A disabled
        // exit point gets none.
        ExitPointMetricBase metricBaseCalls = ExitPointMetricBase.create(this.getComponentId(), backendName,
                BTPerformanceCounterType.CALLS_PER_MIN, exitPointType,
                EnumUtils.nameOfOther(exitPointType, exitPointType), exitPoint, false);

        if (exitPointEnabled) {
            addMetric(metricBaseCalls, callsPMIN);

            ExitPointMetricBase metricBaseART = ExitPointMetricBase.create(this.getComponentId(), backendName,
                    BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, exitPointType,
                    EnumUtils.nameOfOther(exitPointType, exitPointType), exitPoint, false);
            // addMetricCount follows the same get-or-create, add, release steps as addMetric.
            addMetricCount(metricBaseART, responseTime);

            if (isError) {
                ExitPointMetricBase metricBaseErrors = ExitPointMetricBase.create(this.getComponentId(), backendName,
                        BTPerformanceCounterType.ERRORS_PER_MIN, exitPointType,
                        EnumUtils.nameOfOther(exitPointType, exitPointType), exitPoint, false);
                addMetric(metricBaseErrors, errorsPMIN);
            }
        }
    }

    /**
     * Read on every call, so a component id that changes in the configuration channel shows up in
     * the next key.
     */
    private long getComponentId() {
        return this.agentContext.getConfigurationChannel().getComponentID();
    }

    /**
     * Records the specified rates for an exit point
     */
    public void recordExitPointRates(List<BackendRule> backendRuleChain, TransactionExitPointType exitPointType,
                                     String exitPoint, String detailString, boolean savePathIndex, int responseTime, boolean isError, boolean exitPointEnabled,
                                     int callsPMIN, int errorsPMIN, int rangeStart, int rangeStop) {

        String backendName = getLastTransactionName(backendRuleChain);

        // Unlike recordExitPointMetrics, these keys are built from exitPoint and detailString with
        // savePathIndex, not from the type's name, and the response time is reported as a range.
        ExitPointMetricBase metricBaseCalls = ExitPointMetricBase.create(this.getComponentId(), backendName,
                BTPerformanceCounterType.CALLS_PER_MIN, exitPointType, exitPoint, detailString, savePathIndex);

        if (exitPointEnabled) {
            addMetric(metricBaseCalls, callsPMIN);

            ExitPointMetricBase metricBaseART = ExitPointMetricBase.create(this.getComponentId(), backendName,
                    BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, exitPointType, exitPoint, detailString,
                    savePathIndex);
            // responseTime, callsPMIN and the range bounds go to reportRange in addMetricRange's
            // parameter order: count, value, start, stop.
            addMetricRange(metricBaseART, responseTime, callsPMIN, rangeStart, rangeStop);

            if (isError) {
                ExitPointMetricBase metricBaseErrors = ExitPointMetricBase.create(this.getComponentId(), backendName,
                        BTPerformanceCounterType.ERRORS_PER_MIN, exitPointType, exitPoint, detailString, savePathIndex);
                addMetric(metricBaseErrors, errorsPMIN);
            }
        }
    }

    public void recordExitPoint(String msg, List<BackendRule> backendRuleChain, TransactionExitPointType exitPointType) {
        // A null type is logged and dropped before nameOfOther can be called on it.
        if (exitPointType == null) {
            logger.warn(messages[6]);
            return;
        }
        recordExitPointNamed(msg, backendRuleChain, exitPointType, EnumUtils.nameOfOther(exitPointType,
                exitPointType));
    }

    public void recordExitPointNamed(String msg, List<BackendRule> backendRuleChain,
                                     TransactionExitPointType exitPointType, String name) {
        String backendName = getLastTransactionName(backendRuleChain);

        // Checked again because this method is public and can be called directly with a null type.
        if (exitPointType == null) {
            logger.warn(messages[6]);
            return;
        }

        ExitCallMetricBase metricKey;
        // EJB exit points use an ExitCallMetricKey without type or name. Every other type uses an
        // ExitCallMetric that carries both. Either way the counter is CALLS_PER_MIN and it gains
        // one.
        switch (exitPointType) {
            case EJB:
                metricKey = new ExitCallMetricKey(this.getComponentId(), backendName,
                        BTPerformanceCounterType.CALLS_PER_MIN, msg);
                recordMetric(metricKey);
                break;
            default:
                metricKey = new ExitCallMetric(this.getComponentId(), backendName,
                        BTPerformanceCounterType.CALLS_PER_MIN, msg, exitPointType, name);
                recordMetric(metricKey);
                break;
        }
    }

    /**
     * Protected hook that adds exactly one to the metric for the key.
     */
    protected void recordMetric(ExitCallMetricBase key) {
        addMetric(key, 1);
    }

    /**
     * Looks up or creates the metric for the key, adds the value and then releases the key. If an
     * exception is caught, release does not run and the key's text is logged with one of two
     * messages.
     */
    private void addMetric(ExitCallMetricBase key, int value) {
        try {
            metricStore.getOrCreateMetric(key).add(value);
            key.release();
        } catch (MetricCreationException ex) {
            logger.warn(messages[1] + key.toString() + "", ex);
        } catch (MetricException ex) {
            logger.warn(messages[0] + key.toString() + "", ex);
        }
    }

    private void addMetricCount(ExitCallMetricBase key, int value) {
        try {
            metricStore.getOrCreateMetric(key).add(value);
            key.release();
        } catch (MetricCreationException ex) {
            logger.warn(messages[1] + key.toString() + "", ex);
        } catch (MetricException ex) {
            logger.warn(messages[0] + key.toString() + "", ex);
        }
    }

    /**
     * Same steps as addMetric, except that count, value and the start/stop bounds go to the
     * metric's reportRange.
     */
    private void addMetricRange(ExitCallMetricBase key, int count, long value, long rangeStart, long rangeStop) {
        try {
            metricStore.getOrCreateMetric(key).reportRange(count, value, rangeStart, rangeStop);
            key.release();
        } catch (MetricCreationException ex) {
            logger.warn(messages[1] + key.toString() + "", ex);
        } catch (MetricException ex) {
            logger.warn(messages[0] + key.toString() + "", ex);
        }
    }

    public ExitPointMetricsRegistry getMetricStore() {
        return metricStore;
    }

    /**
     * Only a one-character string has that character XORed with 0x38; any other length passes
     * through unchanged as a char array.
     */
    private static char[] decodeToChars(String s) {
        final char[] encoded = s.toCharArray();
        if (encoded.length > 0 && encoded.length < 2) {
            encoded[0] ^= 0x38;
        }
        return encoded;
    }

    /**
     * XORs each character in place with one of five keys, cycling by index mod 5, and returns the
     * interned string.
     */
    private static String decode(char[] value) {
        char[] chars = value;
        int max = value.length;
        for (int count = 0; count < max; count++) {
            char coded = chars[count];
            int xor;
            switch (count % 5) {
                case 0: {
                    xor = 42;
                    break;
                }
                case 1: {
                    xor = 26;
                    break;
                }
                case 2: {
                    xor = 100;
                    break;
                }
                case 3: {
                    xor = 88;
                    break;
                }
                default: {
                    xor = 56;
                }
            }
            chars[count] = (char) (coded ^ xor);
        }
        return new String(chars).intern();
    }
}
