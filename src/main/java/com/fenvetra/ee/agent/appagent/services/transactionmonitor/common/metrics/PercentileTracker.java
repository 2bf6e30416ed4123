/*
 * Tracks response-time percentiles for the current component. The constructor creates one
 * aggregator for the configured method and then registers one metric per configured percentile
 * with the metric provider, each bound to the aggregator's percentile at the same index.
 * recordValue feeds samples to that single aggregator, and unregisterMetrics removes every metric
 * that was registered. The aggregator must exist before registration, because registration reads
 * its percentiles.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles.PercentileBase;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles.PercentileMethod;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles.QuantileDigestPercentile;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles.StreamingPercentile;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.dto.PercentileConfiguration;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.HashMap;
import java.util.Iterator;

public class PercentileTracker {
    private final AgentLogger logger;

    private final MetricProvider metricStore;

    private final PercentileMethod method;

    private final PercentileConfiguration configuration;

    private final PercentileBase aggregator;

    /**
     * Maps each registered metric to the aggregation the provider returned for it; registerMetrics
     * fills it and unregisterMetrics reads only its keys.
     */
    private HashMap<Metric, MetricAggregation> metricsMap;

    private final long interval;

    private static final String[] messages;

    static {
        messages = new String[2];
        messages[0] = decode("".toCharArray());
        messages[1] = decode("".toCharArray());
    }

    public PercentileTracker(AgentLogger logger, PercentileConfiguration percentileConfiguration,
                             PercentileMethod percentileMethod, MetricProvider metricStore, long interval) {
        this.logger = logger;
        this.configuration = percentileConfiguration;
        this.metricStore = metricStore;
        method = percentileMethod;
        this.interval = interval;
        // Order matters: registerMetrics calls aggregator.getPercentile(i), so the field must be
        // assigned first. If createAggregator throws for an unsupported method, construction fails
        // before anything is registered.
        this.aggregator = createAggregator();
        registerMetrics();
    }

    /**
     * Every sample goes to the same aggregator, which serves all configured percentiles from that
     * one stream of values.
     */
    public void recordValue(long value) {
        if (aggregator != null) {
            aggregator.addValue(value);
        }
    }

    private synchronized PercentileBase createAggregator() {
        // Scales the values in the returned array in place, from percentages to fractions (95
        // becomes 0.95), before they are converted to doubles for the aggregator.
        float[] percentileValues = this.configuration.getPercentileValues();
        for (int i = 0; i < percentileValues.length; i++) {
            percentileValues[i] = percentileValues[i] / 100f;
        }
        if (PercentileMethod.METHOD_1_EXTENDED_PSQUARE_ALGORITHM == this.method) {
            return new StreamingPercentile(StringUtil.toDoubleArray(percentileValues), logger);
        } else if (PercentileMethod.METHOD_2_QUANTILE_DIGEST_ALGORITHM == this.method) {
            return new QuantileDigestPercentile(StringUtil.toDoubleArray(percentileValues), logger);
        } else {
            // No corresponding method
            throw new IllegalArgumentException(messages[1] + method + messages[0]);
        }
    }

    private synchronized void registerMetrics() {
        metricsMap = new HashMap<>();
        // The loop index links each metric to aggregator.getPercentile(i), so metrics follow the
        // order of the configured values; values {50, 95}, for example, give two metrics bound to
        // percentiles 0 and 1.
        for (int i = 0; i < configuration.getPercentileValues().length; i++) {
            float percentileValue = configuration.getPercentileValues()[i];
            // The component id is read from the TransactionMonitorService singleton at
            // registration time, so that service must already be available when the tracker is
            // built.
            Metric metric = new PercentageMetric(this, TransactionMonitorService.getInstance().getConfigurationChannel().getComponentID(),
                    BTPerformanceCounterType.PERCENTILE_RESPONSE_TIME, percentileValue).createMetric(this.interval);
            MetricAggregation metricAggregation = metricStore.register(metric, aggregator.getPercentile(i));
            metricsMap.put(metric, metricAggregation);
        }
    }

    /**
     * Passes each registered metric to the provider's unregister. The map is not cleared, so a
     * second call passes the same metrics to unregister again.
     */
    public synchronized void unregisterMetrics() {
        if (metricsMap != null) {
            for (Iterator<Metric> iterator = metricsMap.keySet().iterator(); iterator.hasNext(); ) {
                Metric metric = iterator.next();
                metricStore.unregister(metric);
            }
        }
    }

    /**
     * XORs each character in place with one of five keys chosen by its index mod 5, overwriting
     * the array passed in, and returns the interned result.
     */
    private static String decode(char[] value) {
        char[] chars = value;
        int max = value.length;
        for (int count = 0; count < max; count++) {
            char coded = chars[count];
            int xor;
            switch (count % 5) {
                case 0: {
                    xor = 80;
                    break;
                }
                case 1: {
                    xor = 88;
                    break;
                }
                case 2: {
                    xor = 41;
                    break;
                }
                case 3: {
                    xor = 96;
                    break;
                }
                default: {
                    xor = 57;
                }
            }
            chars[count] = (char) (coded ^ xor);
        }
        return new String(chars).intern();
    }
}
