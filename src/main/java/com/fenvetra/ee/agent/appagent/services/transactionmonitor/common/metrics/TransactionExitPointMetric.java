/*
 * Holds one exit point's type, name and counter type, and turns them into a Metric. buildRequest
 * makes a default-config path from two fixed segments and a last segment. That last segment is the
 * metric name when the exit-point filter accepts the type/name pair, and otherwise the type's
 * string form. createMetric wraps the path in a MetricDefinition named after the counter type and
 * asks MetricDefinitions for the Metric. The enabled flag is only stored and returned here;
 * building the metric does not read it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.config.MetricConfig;
import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointFilter;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.util.ExitCallContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class TransactionExitPointMetric implements ExitCallContext2 {
    private static final Logger logger;

    static {
        // The logger name comes from the same two-step routine as the messages: decodeToChars
        // first, then decode.
        logger = Logger.getLogger(decode(decodeToChars("")));
    }

    protected BTPerformanceCounterType counterType;
    protected TransactionExitPointType exitPointType;
    protected String metricName;
    protected boolean enabled = false;

    /**
     * Read once from ExitPointFilter.getFilter() in the constructor, so this instance keeps
     * whatever filter that call returned.
     */
    private final ExitCallFilter registry;

    private static final String[] messages = new String[3];

    static {
        messages[0] = decode(decodeToChars(""));
        messages[1] = decode(decodeToChars(""));
        messages[2] = decode(decodeToChars(""));
    }

    public TransactionExitPointMetric(TransactionExitPointType exitPointType, String metricName,
                                      BTPerformanceCounterType counterType) {
        this.exitPointType = exitPointType;
        this.metricName = metricName;
        this.counterType = counterType;
        enabled = false;
        this.registry = ExitPointFilter.getFilter();
    }

    public BTPerformanceCounterType getCounterType() {
        return counterType;
    }

    public TransactionExitPointType getExitPointType() {
        return exitPointType;
    }

    public Metric createMetric() {
        SegmentPath path = buildRequest();
        MetricDefinition definition = new MetricDefinition(path, MetricNames.nameOf(counterType));
        // The guard skips building the trace string, which concatenates the definition, when trace
        // logging is off.
        if (logger.isTraceEnabled()) {
            logger.trace(messages[2] + definition + "");
        }

        return MetricDefinitions.createMetric(definition.getFullName(), counterType);
    }

    /**
     * Protected, so subclasses can change the path. An accepted pair ends the path with
     * metricName; a rejected pair ends it with exitPointType.toString().
     */
    protected SegmentPath buildRequest() {
        SegmentPath request = new SegmentPath(MetricConfig.DEFAULT);
        request.addSegment(messages[0]);
        request.addSegment(messages[1]);

        if (this.registry.accepts(exitPointType, metricName)) {
            request.addSegment(metricName);
        } else {
            request.addSegment(exitPointType.toString());
        }
        return request;
    }

    /*
     * Clears the values held by this metric.
     */
    public void reset() {
        // Nulls the three descriptive fields and disables the metric; callers must set new values
        // before building a metric again.
        metricName = null;
        exitPointType = null;
        counterType = null;
        enabled = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Only a string of exactly one character has that character XORed with 0x69; empty or longer
     * strings come back unchanged as a char array for decode.
     */
    private static char[] decodeToChars(String s) {
        final char[] encoded = s.toCharArray();
        if (encoded.length > 0 && encoded.length < 2) {
            encoded[0] ^= 0x69;
        }
        return encoded;
    }

    /**
     * XORs each character in place with a key picked by its index mod 5 (five keys in a repeating
     * cycle) and returns the interned string.
     */
    private static String decode(char[] value) {
        char[] chars = value;
        int max = value.length;
        for (int count = 0; count < max; count++) {
            char coded = chars[count];
            int xor;
            switch (count % 5) {
                case 0: {
                    xor = 51;
                    break;
                }
                case 1: {
                    xor = 29;
                    break;
                }
                case 2: {
                    xor = 16;
                    break;
                }
                case 3: {
                    xor = 39;
                    break;
                }
                default: {
                    xor = 105;
                }
            }
            chars[count] = (char) (coded ^ xor);
        }
        return new String(chars).intern();
    }
}
