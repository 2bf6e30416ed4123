/*
 * Hands out aggregators for information-point counters, getting each from the MetricProvider
 * passed to the constructor. Only getAggregator stores its result in a map keyed by
 * MetricDefinitionKey. The per-counter getters build a key from a counter type and a metric name
 * and ask the provider directly. If creation fails, they log a warning and return null, while
 * getAggregator lets those exceptions reach its caller. Removal unregisters metrics from the
 * provider, either one definition at a time or every metric owned by a gatherer configuration.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoGathererConfig;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.InfoPointMetricDefinition;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.ValueIterator;
import com.fenvetra.util.org.apache.log4j.Logger;

public class InfoPointMetricCache implements ErrorRegistrar
{
    private static final Logger log;
    /**
     * Cache that only getAggregator fills. Lookups depend on how MetricDefinitionKey defines
     * equality and hashing.
     */
    private final SafeMap<MetricDefinitionKey, MetricAggregation> aggregators;
    private MetricProvider metricsService;
    /**
     * Log texts. Index 0 is a format that takes one metric name for trace output; indexes 1 and 2
     * are warning texts for the two creation failure types.
     */
    private static final String[] messages;

    public InfoPointMetricCache(MetricProvider metricsService)
    {
        this.aggregators = new SafeMap<MetricDefinitionKey, MetricAggregation>();
        this.metricsService = metricsService;
    }

    /**
     * Only empties the local cache. Nothing is unregistered from the metrics service here, unlike
     * the two remove methods.
     */
    public void clear()
    {
        aggregators.clear();
    }

    public void reset()
    {
    }

    /**
     * Returns the cached aggregator for the key. On a miss it fetches one from the service and
     * caches it, so later calls with an equal key skip the service. Creation exceptions reach the
     * caller instead of being logged.
     */
    public MetricAggregation getAggregator(MetricDefinitionKey sStats)
            throws com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException, com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException
    {
        MetricAggregation aggregator = aggregators.get(sStats);
        if (aggregator == null)
        {
            aggregator = metricsService.getOrCreateAggregator(sStats.getMetricKey());
            aggregators.put(sStats, aggregator);
        }
        return aggregator;
    }

    /**
     * Being protected, this may be overridden, and getCallsPerMinute then uses the overriding
     * version.
     */
    protected Metric callsPerMinuteMetric(String metricName)
    {
        return new MetricDefinitionKey(InfoPointPerformanceCounterType.CALLS_PER_MIN, metricName).getMetricKey();
    }

    /**
     * Goes straight to the service without touching the cache, so the first pass of
     * removeMetricsFor never sees the result. Returns null after logging a warning if creation
     * fails.
     */
    public MetricAggregation getCallsPerMinute(String metricName)
    {
        Metric callsPerMinuteMetric = callsPerMinuteMetric(metricName);
        try
        {
            return metricsService.getOrCreateAggregator(callsPerMinuteMetric);
        }
        catch (com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException e)
        {
            log.warn(messages[1], e);
        }
        catch (com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException e)
        {
            log.warn(messages[2], e);
        }
        return null;
    }

    public MetricAggregation getAverageResponseTime(String metricName)
    {
        Metric averageResponseTimeMetric = averageResponseTimeMetric(metricName);
        try
        {
            return metricsService.getOrCreateAggregator(averageResponseTimeMetric);
        }
        catch (com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException e)
        {
            log.warn(messages[1], e);
        }
        catch (com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException e) {
            log.warn(messages[2], e);
        }
        return null;
    }

    protected Metric averageResponseTimeMetric(String metricName)
    {
        return new MetricDefinitionKey(InfoPointPerformanceCounterType.AVERAGE_RESPONSE_TIME, metricName).getMetricKey();
    }

    /**
     * Same pattern as the other counter getters, for NUMBER_OF_ERRORS. A null result means
     * creation failed and a warning was logged.
     */
    public MetricAggregation getErrorCount(String metricName)
    {
        MetricDefinitionKey key = new MetricDefinitionKey(InfoPointPerformanceCounterType.NUMBER_OF_ERRORS, metricName);
        try
        {
            return metricsService.getOrCreateAggregator(key.getMetricKey());
        }
        catch (com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException e)
        {
            log.warn(messages[1], e);
        }
        catch (com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException e)
        {
            log.warn(messages[1], e);
        }
        return null;
    }

    /**
     * Here building the metric also sits inside the try, so the same two exception types are
     * caught around both steps.
     */
    public MetricAggregation getErrorsPerMinute(String metricName)
    {
        try
        {
            Metric errorsPerMinuteMetric = errorsPerMinuteMetric(metricName);
            return metricsService.getOrCreateAggregator(errorsPerMinuteMetric);
        }
        catch (com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException e)
        {
            log.warn(messages[1], e);
        }
        catch (com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException e)
        {
            log.warn(messages[2], e);
        }
        return null;
    }

    protected Metric errorsPerMinuteMetric(String metricName)
    {
        return new MetricDefinitionKey(InfoPointPerformanceCounterType.ERRORS_PER_MIN, metricName).getMetricKey();
    }

    public void removeMetric(InfoPointMetricDefinition metricDef, String parentName)
    {
        // The rollup type picks the counter: AVERAGE maps to AVERAGE_RESPONSE_TIME, and any other
        // rollup, such as SUM, maps to CALLS_PER_MIN. The parent name joins the key through the
        // three-argument constructor.
        MetricDefinitionKey key = new MetricDefinitionKey(metricDef.getMetricTimeRollupType() == MetricTimeRollupType.AVERAGE ? InfoPointPerformanceCounterType.AVERAGE_RESPONSE_TIME : InfoPointPerformanceCounterType.CALLS_PER_MIN, metricDef.getName(), parentName);
        // Unregisters only if the key was cached, so a definition never fetched through
        // getAggregator is left alone.
        if (aggregators.remove(key) != null)
        {
            metricsService.unregisterMetric(key.getMetricKey());
            // The guard skips formatting the trace text when trace logging is off.
            if (log.isTraceEnabled())
                log.trace(String.format(messages[0], key.getMetricKey().getMetricName()));
        }
    }

    public void removeMetricsFor(PojoGathererConfig config)
    {
        String metricOwner = config.getKey();
        // A config with a null key removes nothing.
        if (metricOwner != null)
        {
            // First pass: every cached key whose name equals the owner is unregistered and dropped
            // from the cache.
            ValueIterator iterator = aggregators.keyIterator();
            while (iterator.hasNext())
            {
                MetricDefinitionKey key = (MetricDefinitionKey) iterator.next();
                if (metricOwner.equals(key.getName()))
                {
                    metricsService.unregisterMetric(key.getMetricKey());
                    if (log.isTraceEnabled())
                        log.trace(String.format(messages[0], key.getMetricKey().getMetricName()));
                    // Removal goes through the iterator while it walks the keys, after the service
                    // call has used the key.
                    iterator.remove();
                }
            }
            // Second pass unregisters the two-argument key for every counter type under the
            // owner's name, whether or not it was cached. This also reaches metrics that the
            // per-counter getters created outside the cache.
            for (InfoPointPerformanceCounterType pc : EnumUtils.valuesOf(InfoPointPerformanceCounterType.class))
            {
                MetricDefinitionKey key = new MetricDefinitionKey(pc, metricOwner);
                metricsService.unregisterMetric(key.getMetricKey());
                if (log.isTraceEnabled())
                    log.trace(String.format(messages[0], key.getMetricKey().getMetricName()));
            }
        }
    }

    static
    {
        // The logger and message texts are set up once at class load, before any instance can log.
        log = Logger.getLogger(decodeString(toXorChars("")));
        String[] tmp = { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
        messages = tmp;
    }

    /**
     * Applies an extra XOR to the character of a one-character input. Empty or longer inputs are
     * returned unchanged.
     */
    private static char[] toXorChars(String in)
    {
        char[] tmp = in.toCharArray();
        if (tmp.length > 0 && tmp.length < 2)
        {
            tmp[0] ^= '&';
        }
        return tmp;
    }

    private static String decodeString(char[] tmp)
    {
        for (int i = 0; i < tmp.length; i++)
        {
            // Each character is XORed in place with a key chosen by its position modulo 5, so the
            // key repeats every five characters.
            tmp[i] ^= (i) % 5 == 0 ? 'g' : ((i) % 5 == 1 ? '}' : ((i) % 5 == 2 ? '\032' : ((i) % 5 == 3 ? '\021' : ((i) % 5 == 4 ? '&' : '.'))));
        }

        // Interning makes equal texts share one String instance.
        return new String(tmp).intern();
    }
}
