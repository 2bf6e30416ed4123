/*
 * Maps performance counter types to Metric definitions. Each createMetric overload first picks an
 * aggregator type through the matching getAggregatorType, then sets the time rollup, cluster
 * rollup and hole handling for the counter's group. One overload serves BTPerformanceCounterType
 * and the other InfoPointPerformanceCounterType, and within each pair both switches list the same
 * constants. A type missing from the switches raises IllegalArgumentException, whose text is a
 * stored prefix followed by the type. All members are static, and the only state is the two
 * message prefixes.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

/**
 * A central place for defining MetricDefinitions
 */
public class MetricDefinitions {

    /**
     * Prefixes for the unsupported-type errors: index 0 is used by getAggregatorType and index 1
     * by createMetric.
     */
    private static final String[] messages;

    /**
     * getAggregatorType runs first and lists the same constants as the switch below, so an
     * unlisted type fails there with messages[0]. This method's own default is reached only if a
     * type is added to getAggregatorType but not here. Example: SOCKET_READ_BYTES gets AVERAGE
     * aggregation, AVERAGE time rollup, INDIVIDUAL cluster rollup and REGULAR_COUNTER hole
     * handling.
     */
    public static Metric createMetric(String metricKey, BTPerformanceCounterType c) {

        Metric sdef = null;
        MetricAggregatorType aggregatorType = getAggregatorType(c);
        switch (c) {
            case BT_TIME:
            case ADVANCED_AVERAGE_RESPONSE_TIME:
            case NORMAL_ART:
            case AVERAGE_RESPONSE_TIME:
            case AVERAGE_RESPONSE_TIME_IN_NANOS:
            case USER_METRIC_AVERAGE:
            case BT_SQL_TIME:
            case BT_RAW_PROCESSING_TIME:
            case BT_RAW_PROCESSING_95TILE:
            case SLOW_CALL_TIME:
            case VERY_SLOW_CALL_TIME:
            case BT_EXCL_CLASS_PROCESSING_TIME:
            case BT_INCL_CLASS_PROCESSING_TIME:
            case BT_LOCK_CONTENTION_TIME:
            case BT_LOCK_IDLE_TIME:
            case BT_LOCK_TOTAL_TIME:
            case BT_LOCK_WAIT_TIME:
            case MEMCACHED_GET_TIME:
            case MEMCACHED_PUT_TIME:
            case MEMCACHED_TOTAL_TIME:
            case SOCKET_READ_TIME:
            case SOCKET_READ_BYTES:
            case SOCKET_WRITE_TIME:
            case SOCKET_WRITE_BYTES: {
                // Time and size counters, including the 95th-percentile one, all averaged over
                // time with INDIVIDUAL cluster rollup. The aggregator still varies within the
                // group: for example BT_TIME gets ADVANCED_AVERAGE and BT_RAW_PROCESSING_95TILE
                // gets PERCENTILE.
                sdef = new Metric(metricKey, aggregatorType, MetricTimeRollupType.AVERAGE, MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);
                break;
            }
            case CALLS_PER_MIN:
            case ERRORS_PER_MIN:
            case CALLS_PER_MINUTE_BUSINESS_TRANSACTION:
            case CALLS_PER_MINUTE_SPECIFIC:
            case CPM:
            case CALL_COUNT_SYNC:
            case CALL_COUNT_SPECIFIC:
            case ERRORS_PER_MINUTE:
            case ERROR_COUNT:
            case TIMEOUT_COUNT: {
                // The only group with RATE_COUNTER hole handling. For example CALLS_PER_MIN yields
                // SUM aggregation, AVERAGE time rollup, COLLECTIVE cluster rollup and
                // RATE_COUNTER.
                sdef = new Metric(metricKey, aggregatorType, MetricTimeRollupType.AVERAGE, MetricClusterRollupType.COLLECTIVE, MetricHoleHandlingType.RATE_COUNTER);
                break;
            }
            case ERROR_COUNT_SPECIFIC:
            case TIMEOUT_COUNT_SPECIFIC:
            case TOTAL_CALL_TIME_SYNC:
            case TOTAL_CALL_TIME_SPECIFIC:
            case SLOW_CALL_COUNT:
            case VERY_SLOW_CALL_COUNT:
            case STALL_COUNT:
            case STALL_COUNT_SPECIFIC:
            case STALL_TIME:
            case STALL_TIME_SPECIFIC:
            case STUCK_CALL_COUNT:
            case STUCK_CALL_TIME:
            case BT_INSTRUMENTATION_TIME:
            case SOCKET_READ_COUNT:
            case SOCKET_WRITE_COUNT: {
                // Summed over time with COLLECTIVE cluster rollup. The group holds time counters
                // such as STALL_TIME and BT_INSTRUMENTATION_TIME as well as counts, so moving a
                // constant changes how its values roll up.
                sdef = new Metric(metricKey, aggregatorType, MetricTimeRollupType.SUM, MetricClusterRollupType.COLLECTIVE, MetricHoleHandlingType.REGULAR_COUNTER);
                break;
            }
            case TOTAL_CALL_TIME_BUSINESS_TRANSACTION_SYNC:
            case TOTAL_CALL_TIME_SYNC_SPECIFIC:
            case TRANSACTIONS_VIOLATING_WARNING_SLA:
            case TRANSACTIONS_VIOLATING_CRITICAL_SLA:
            case NUMBER_OF_STALLS:
            case SLOW_CALL_COUNT_BUSINESS_TRANSACTION:
            case SLOW_CALL_COUNT_SPECIFIC:
            case VERY_SLOW_CALL_COUNT_BUSINESS_TRANSACTION:
            case VERY_SLOW_CALL_COUNT_SPECIFIC:
            case LOCK_CONTENTION_COUNT:
            case LOCK_WAIT_COUNT: {
                // Same SUM time rollup as the previous group, but with INDIVIDUAL cluster rollup.
                sdef = new Metric(metricKey, aggregatorType, MetricTimeRollupType.SUM, MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);
                break;
            }
            case ERROR_PERCENTAGE:
            case STALL_PERCENTAGE:
            case OBSERVATION_METRIC:
            case SLOW_CALL_PERCENTAGE:
            case VERY_SLOW_CALL_PERCENTAGE: {
                // Percentages and observations take the CURRENT time rollup instead of a sum or
                // average. OBSERVATION_METRIC alone gets the OBSERVATION aggregator; the rest get
                // AVERAGE.
                sdef = new Metric(metricKey, aggregatorType, MetricTimeRollupType.CURRENT, MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);
                break;
            }
            default:
                throw new IllegalArgumentException(messages[1] + c + "");
        }
        return sdef;
    }

    /**
     * The groups here differ from createMetric's. ERROR_PERCENTAGE shares AVERAGE with the time
     * counters here but sits with OBSERVATION_METRIC there, so both switches need updating when a
     * counter is added.
     */
    public static MetricAggregatorType getAggregatorType(BTPerformanceCounterType bt) {
        MetricAggregatorType aggregatorType;
        switch (bt) {
            case BT_SQL_TIME:
            case BT_RAW_PROCESSING_TIME:
            case BT_TIME:
            case ADVANCED_AVERAGE_RESPONSE_TIME:
            case NORMAL_ART:
                aggregatorType = MetricAggregatorType.ADVANCED_AVERAGE;
                break;
            case AVERAGE_RESPONSE_TIME:
            case AVERAGE_RESPONSE_TIME_IN_NANOS:
            case USER_METRIC_AVERAGE:
            case SLOW_CALL_TIME:
            case VERY_SLOW_CALL_TIME:
            case BT_EXCL_CLASS_PROCESSING_TIME:
            case BT_INCL_CLASS_PROCESSING_TIME:
            case BT_LOCK_CONTENTION_TIME:
            case BT_LOCK_IDLE_TIME:
            case BT_LOCK_TOTAL_TIME:
            case BT_LOCK_WAIT_TIME:
            case MEMCACHED_GET_TIME:
            case MEMCACHED_PUT_TIME:
            case MEMCACHED_TOTAL_TIME:

            case SOCKET_READ_TIME:
            case SOCKET_READ_BYTES:
            case SOCKET_WRITE_TIME:
            case SOCKET_WRITE_BYTES:

            case ERROR_PERCENTAGE:
            case STALL_PERCENTAGE:
            case SLOW_CALL_PERCENTAGE:
            case VERY_SLOW_CALL_PERCENTAGE:
                aggregatorType = MetricAggregatorType.AVERAGE;
                break;
            // The single counter that gets the PERCENTILE aggregator.
            case BT_RAW_PROCESSING_95TILE:
                aggregatorType = MetricAggregatorType.PERCENTILE;
                break;
            case CALLS_PER_MIN:
            case ERRORS_PER_MIN:
            case TRANSACTIONS_VIOLATING_WARNING_SLA:
            case TRANSACTIONS_VIOLATING_CRITICAL_SLA:
            case NUMBER_OF_STALLS:
            case CALLS_PER_MINUTE_BUSINESS_TRANSACTION:
            case CALLS_PER_MINUTE_SPECIFIC:
            case CPM:
            case CALL_COUNT_SYNC:
            case CALL_COUNT_SPECIFIC:
            case ERRORS_PER_MINUTE:
            case ERROR_COUNT:
            case TIMEOUT_COUNT:

            case ERROR_COUNT_SPECIFIC:
            case TIMEOUT_COUNT_SPECIFIC:
            case TOTAL_CALL_TIME_SYNC:
            case TOTAL_CALL_TIME_SPECIFIC:
            case SLOW_CALL_COUNT:
            case VERY_SLOW_CALL_COUNT:
            case STALL_COUNT:
            case STALL_COUNT_SPECIFIC:
            case STALL_TIME:
            case STALL_TIME_SPECIFIC:
            case STUCK_CALL_COUNT:
            case STUCK_CALL_TIME:
            case BT_INSTRUMENTATION_TIME:
            case SOCKET_READ_COUNT:
            case SOCKET_WRITE_COUNT:

            case TOTAL_CALL_TIME_BUSINESS_TRANSACTION_SYNC:
            case TOTAL_CALL_TIME_SYNC_SPECIFIC:
            case SLOW_CALL_COUNT_BUSINESS_TRANSACTION:
            case SLOW_CALL_COUNT_SPECIFIC:
            case VERY_SLOW_CALL_COUNT_BUSINESS_TRANSACTION:
            case VERY_SLOW_CALL_COUNT_SPECIFIC:
            case LOCK_CONTENTION_COUNT:
            case LOCK_WAIT_COUNT:
                aggregatorType = MetricAggregatorType.SUM;
                break;
            case OBSERVATION_METRIC:
                aggregatorType = MetricAggregatorType.OBSERVATION;
                break;
            default:
                throw new IllegalArgumentException(messages[0] + bt + "");
        }
        return aggregatorType;
    }

    /**
     * Info-point counterpart of the method above, in the same order: getAggregatorType is called
     * first and rejects unknown types with messages[0]. Example: NUMBER_OF_ERRORS gets SUM
     * aggregation, SUM time rollup, COLLECTIVE cluster rollup and REGULAR_COUNTER.
     */
    public static Metric createMetric(String metricKey, InfoPointPerformanceCounterType c) {

        Metric sdef = null;
        MetricAggregatorType aggregatorType = getAggregatorType(c);
        switch (c) {
            case AVERAGE_RESPONSE_TIME: {
                sdef = new Metric(metricKey, aggregatorType, MetricTimeRollupType.AVERAGE, MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);
                break;
            }
            case CALLS_PER_MIN:
            case CALL_COUNT: {
                // The only info-point group with RATE_COUNTER hole handling.
                sdef = new Metric(metricKey, aggregatorType, MetricTimeRollupType.AVERAGE, MetricClusterRollupType.COLLECTIVE, MetricHoleHandlingType.RATE_COUNTER);
                break;
            }
            case NUMBER_OF_ERRORS:
            case ERRORS_PER_MIN: {
                sdef = new Metric(metricKey, aggregatorType, MetricTimeRollupType.SUM, MetricClusterRollupType.COLLECTIVE, MetricHoleHandlingType.REGULAR_COUNTER);
                break;
            }
            case APPLICATION_INFORMATION_POINT_AVERAGE: {
                // Differs from AVERAGE_RESPONSE_TIME only in COLLECTIVE rather than INDIVIDUAL
                // cluster rollup.
                sdef = new Metric(metricKey, aggregatorType, MetricTimeRollupType.AVERAGE, MetricClusterRollupType.COLLECTIVE, MetricHoleHandlingType.REGULAR_COUNTER);
                break;
            }
            default:
                throw new IllegalArgumentException(messages[1] + c + "");
        }

        return sdef;
    }

    /**
     * Counts and rates get SUM; the two average counters get AVERAGE. This overload is protected,
     * unlike the public business-transaction one.
     */
    protected static MetricAggregatorType getAggregatorType(InfoPointPerformanceCounterType c) {
        MetricAggregatorType aggregatorType;
        switch (c) {
            case CALLS_PER_MIN:
            case CALL_COUNT:
            case NUMBER_OF_ERRORS:
            case ERRORS_PER_MIN: {
                aggregatorType = MetricAggregatorType.SUM;
                break;
            }
            case AVERAGE_RESPONSE_TIME:
            case APPLICATION_INFORMATION_POINT_AVERAGE: {
                aggregatorType = MetricAggregatorType.AVERAGE;
                break;
            }
            default:
                throw new IllegalArgumentException(messages[0] + c + "");
        }
        return aggregatorType;
    }

    static {
        // Both prefixes are built once at class load.
        String[] temp = {decodeString("".toCharArray()), decodeString("".toCharArray())};
        messages = temp;
    }

    private static String decodeString(char[] tmp) {
        for (int i = 0; i < tmp.length; i++) {
            // XORs each character in place with a key that repeats every five positions; the
            // result is then interned.
            tmp[i] ^= i % 5 == 0 ? 6 : (i % 5 == 1 ? 44 : (i % 5 == 2 ? 98 : (i % 5 == 3 ? 92 : 120)));
        }

        return new String(tmp).intern();
    }
}
