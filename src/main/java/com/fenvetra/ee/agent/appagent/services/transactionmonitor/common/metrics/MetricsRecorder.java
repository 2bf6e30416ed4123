/*
 * Records info point measurements for a PojoGathererConfig into metric aggregations that are
 * created on first use and then kept on the pojo. Each recording path reads the pojo's
 * AggregatorRegistry and, when it is absent, builds it through createBundle from the
 * InfoPointMetricCache. Per-key response-time and calls-per-minute aggregators are created through
 * MetricDefinitionKey and cached in the registry's primary and secondary maps. An invocation
 * counter feeds isOverThreshold, and reset clears both that counter and the cache.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.AggregatorRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoGathererConfig;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricNotFoundException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.dto.InfoPointMetricDefinition;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Metric coordinator that records info point metric values of various types
 * into the aggregators held by its metric cache.
 */
public class MetricsRecorder
        implements ErrorRegistrar {
  /**
   * Decoded directly because strings, declared further down, is not yet set when this static
   * initializer runs.
   */
  private static final Logger logger = Logger.getLogger(decodeChars(toXorChars("")));

  /**
   * Weight that recordCall gives every call.
   */
  private static final int DEFAULT_WEIGHT = 1;

  /**
   * Source of every aggregator placed in a pojo's registry; it is built from the context's metric
   * provider.
   */
  private final InfoPointMetricCache store;
  private final AgentContext context;

  /**
   * Counts incrementInvocations calls since construction or the last reset.
   */
  private int invocations;
  private static final int MAX_INVOCATIONS = 5;

    /**
     * Construct an instance of the recorder to accept metric calls. This will create a metric cache that exposes
     * fast lookup to metrics related to a particular logical config counter.
     *
     * @param context the agent context that provides the metric provider
     */
    public MetricsRecorder(AgentContext context) {
        this.context = context;
        this.store = new InfoPointMetricCache(context.getMetricProvider());
        invocations = 0;
    }

    /**
     * Clear metric aggregators and reset invocation count
     */
    public void reset() {
        store.clear();
        invocations = 0;
    }

  public void onIdle() {
  }

  /**
   * A failed call is recorded with an error count of 1 and a successful one with 0.
   */
  public void recordCall(long time, boolean error, String counterId, PojoGathererConfig pojo) {
    recordValues(time, DEFAULT_WEIGHT, (error ? 1L : 0L), counterId, pojo);
  }

    /**
     * Records the weight, time and error count of an invocation into the aggregators
     * bundled with the given config. If the bundle doesn't exist yet, it gets created.
     *
     * @param time time sent through
     * @param weight flow weight for the operation (always one when called from recordCall)
     * @param count error count (1 means error, 0 means no error)
     * @param dataKey the config name
     * @param pojo bag for all aggregators linked with the given config
     */
    public void recordValues(long time, long weight, long count, String dataKey, PojoGathererConfig pojo) {

        // retrieve aggregates
        AggregatorRegistry aggregates = pojo.getAggregates();

        // if not found, begin creation cycle
        if (aggregates == null) {

            if(logger.isTraceEnabled()) {
                logger.trace(strings[4] + dataKey);
            }

            // create new bundle
            aggregates = createBundle(dataKey, pojo);

        }

        // reference aggregators
        MetricAggregation countAggregator = aggregates.countAggregator;
        MetricAggregation sumAggregator = aggregates.sumAggregator;
        // Despite the local name, this slot takes the error count. Time goes into the sum
        // aggregator and the weight into the count aggregator.
        MetricAggregation avgAggregator = aggregates.maxAggregator;

        // record the values
        countAggregator.addValue(weight);

        sumAggregator.addValue(time);

        avgAggregator.addValue(count);

        // Trace-only diagnostics. The first line logs identity hashes of the three aggregators
        // held in the pojo's registry. The second logs identity hashes of the aggregations the
        // metric provider holds for the cache's calls, response-time and error metrics of the same
        // key. Matching numbers indicate both refer to the same objects.
        boolean trace = logger.isTraceEnabled();
        int piece1 = 0, piece2 = 0, piece3 = 0;
        if(trace) {
            piece1 = System.identityHashCode(countAggregator);
            piece2 = System.identityHashCode(sumAggregator);
            piece3 = System.identityHashCode(avgAggregator);
            StringBuilder build = new StringBuilder();
            build.append(strings[0] + dataKey);
            build.append(strings[1]);
            build.append(strings[3]).append(piece1).append(strings[6]);
            build.append(strings[7]).append(piece2).append(strings[6]);
            build.append(strings[5]).append(piece3);
            logger.trace(build.toString());
            // These cache and provider lookups run only when tracing is on, so the normal path
            // never makes them.
            Metric callKey = store.callsPerMinuteMetric(dataKey);
            Metric responseKey = store.averageResponseTimeMetric(dataKey);
            Metric errorKey = store.errorsPerMinuteMetric(dataKey);
            int callHash = aggregationHash(callKey, context.getMetricProvider());
            int responseHash = aggregationHash(responseKey, context.getMetricProvider());
            int errorHash = aggregationHash(errorKey, context.getMetricProvider());
            StringBuilder secondPhase = new StringBuilder();
            secondPhase.append(strings[2] + dataKey);
            secondPhase.append(strings[3] + callHash).append(strings[6]);
            secondPhase.append(strings[7] + responseHash).append(strings[6]);
            secondPhase.append(strings[5] + errorHash);
            logger.trace(secondPhase.toString());
        }
    }

    /**
     * When the provider has no aggregation for the key, the exception is logged and aggregation
     * stays null. System.identityHashCode(null) returns 0, so a 0 in the trace marks a metric that
     * was not found.
     */
    private int aggregationHash(Metric key, MetricProvider provider) {
        MetricAggregation aggregation = null;
        try {
            aggregation = provider.getAggregation(key);
        } catch (MetricNotFoundException e) {
            logger.trace(strings[8] + key.getName() + strings[9]);
        }
        return System.identityHashCode(aggregation);
    }

    /**
     * Builds the registry from the cache's calls-per-minute, average-response-time and
     * errors-per-minute aggregators for the config name, with null in the third slot. It stores
     * the registry on the pojo, so later calls for the same pojo reuse it instead of rebuilding.
     */
    private AggregatorRegistry createBundle(String configName, PojoGathererConfig pojo) {
        // create new bundle
        AggregatorRegistry aggregates = new AggregatorRegistry(
                store.getCallsPerMinute(configName),
                store.getAverageResponseTime(configName),
                null,
                store.getErrorsPerMinute(configName));

        //set bundle to the main pojo
        pojo.setAggregates(aggregates);

        return aggregates;
    }

    /**
     * Looks up fullKey in the registry's primary map. On a miss, it asks the cache for an
     * AVERAGE_RESPONSE_TIME aggregator keyed with fullKey as parent and shortKey as name, then
     * caches it. If the cache throws, the warning is logged, nothing is cached and null is
     * returned, so the next call tries again.
     */
    public MetricAggregation getOrCreateAggregation(String fullKey, String shortKey, PojoGathererConfig pojo) {
        AggregatorRegistry aggregates = pojo.getAggregates();
        if (aggregates == null) {
            aggregates = createBundle(shortKey, pojo);
        }
        MetricAggregation aggregation = aggregates.getPrimaryAggregator(fullKey);
        // Declared outside the try so the warnings can name the key whose aggregator failed.
        MetricDefinitionKey key = null;
        try {
            if (aggregation == null) {
                key = new MetricDefinitionKey(InfoPointPerformanceCounterType.AVERAGE_RESPONSE_TIME, fullKey, shortKey);
                aggregation = store.getAggregator(key);
                aggregates.putPrimaryAggregator(fullKey, aggregation);
            }
        } catch (MetricCreationException e) {
            logger.warn(strings[12] + key + "", e);
        } catch (MetricException e) {
            logger.warn(strings[10] + key + "", e);
        }
        return aggregation;
    }

    public void recordResponseTime(String fullKey, long value, String shortKey, PojoGathererConfig pojo) {

        if(logger.isTraceEnabled()) {
            logger.trace(strings[14] + shortKey + strings[11] + fullKey);
        }

        MetricAggregation avgAggregator = getOrCreateAggregation(fullKey, shortKey, pojo);
        avgAggregator.addValue(value);
    }

    /**
     * Follows the same lazy pattern as getOrCreateAggregation, but on the registry's secondary map
     * with a CALLS_PER_MIN key. addValue runs inside the try, so a creation failure logs a warning
     * and drops this value, and a later call retries creation.
     */
    public void recordCallsPerMin(String fullKey, long value, String shortKey, PojoGathererConfig pojo) {
        if(logger.isTraceEnabled()) {
            logger.trace(strings[13] + shortKey + strings[11] + fullKey);
        }

        AggregatorRegistry aggregates;
        aggregates = pojo.getAggregates();
        if (aggregates == null) {
            aggregates = createBundle(shortKey, pojo);
        }
        MetricAggregation aggregation = aggregates.getSecondaryAggregator(fullKey);
        MetricDefinitionKey key = null;
        try {
            if (aggregation == null) {
                key = new MetricDefinitionKey(InfoPointPerformanceCounterType.CALLS_PER_MIN, fullKey, shortKey);
                aggregation = store.getAggregator(key);
                aggregates.putSecondaryAggregator(fullKey, aggregation);
            }
            aggregation.addValue(value);
        } catch (MetricCreationException e) {
            logger.warn(strings[12] + key + "", e);
        } catch (MetricException e) {
            logger.warn(strings[10] + key + "", e);
        }
    }

    /**
     * Hands the definition and config name to the cache's removeMetric; nothing is added here.
     */
    public void registerDefinition(InfoPointMetricDefinition definition, String configName) {
        if(logger.isTraceEnabled()) {
            logger.trace(strings[15] + definition + strings[16] + configName);
        }

        store.removeMetric(definition, configName);
    }

    /**
     * Passes the pojo to the cache's removeMetricsFor; the pojo's own registry is not touched
     * here.
     */
    public void registerContext(PojoGathererConfig pojo) {
        if(logger.isTraceEnabled()) {
            logger.trace(strings[17] + pojo.getKey());
        }

        store.removeMetricsFor(pojo);
    }

    public boolean isOverThreshold() {
        // The comparison is strict: with MAX_INVOCATIONS at 5, five increments give false and the
        // sixth gives true.
        return invocations > MAX_INVOCATIONS;
    }

    /**
     * Plain int increment; reset sets the counter back to 0.
     */
    public void incrementInvocations() {
        invocations++;
    }

  private static final String[] strings;
  static
  {
    strings = new String[] { decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")) };
  }
  
  /**
   * Changes only a one-char array: index 0 is XORed with 'Y' here and then with 't' by
   * decodeChars. Other lengths are returned as they are.
   */
  private static char[] toXorChars(String chars) {
	    char[] result = chars.toCharArray();
	    if (result.length > 0 && result.length < 2) {
	    	result[0] ^= 'Y';
	    }
	    return result;
	  }
	  
  /**
   * Position-keyed XOR with this class's own five keys, cycling by index mod 5. The array is
   * overwritten and the resulting string interned, so equal texts share one instance.
   */
  private static String decodeChars(char[] s) {
	    char last;
	    for (int i = 0; i < s.length; i++) {
	      last = s[i];
	      switch(i % 5) {
          case 0:
        	  s[i] = (char)(last ^ 't');
        	  break;
          case 1:
        	  s[i] = (char)(last ^ '3');
        	  break;
          case 2:
        	  s[i] = (char)(last ^ 'N');
        	  break;
          case 3:
        	  s[i] = (char)(last ^ 'y');
        	  break;
          default:
        	  s[i] = (char)(last ^ 'Y');
	      }
	    }
	    return new String(s).intern();
	  }

}
