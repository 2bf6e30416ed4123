/*
 * Turns each cross-application call into up to four aggregated timing metrics, chosen by whether
 * the call was asynchronous and whether a downstream business transaction is known. recordCrossApp
 * decides which metric kinds apply and hands each one to recordMetric. recordMetric builds a
 * CrossAppMetricKey, finds or creates its MetricAggregation in a concurrent map shared by all
 * callers, and reports the call time to it. reset empties that map, so later calls start new
 * aggregations from the provider. Failures while recording are logged, not thrown.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CrossAppBreadCrumb$CallType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.util.org.apache.log4j.Logger;

public class CrossAppMetricsCollector implements ErrorRegistrar {
  private static final Logger logger = Logger.getLogger(decodeStr(decodeStrArray("")));
  private final MetricProvider generator;
  /**
   * Keyed by every field passed to CrossAppMetricKey, so two calls that differ only in, say, flow
   * id feed separate aggregations.
   */
  private final SafeMap<CrossAppMetricKey, MetricAggregation> aggregations = new SafeMap();
  private static final String msg = decodeStr(decodeStrArray(""));

  CrossAppMetricsCollector(MetricProvider generator) {
    this.generator = generator;
  }

  public void reset() {
    this.aggregations.clear();
  }

  public void flush() {
  }

  public void recordCrossApp(String crossAppName, String crossAppId, TransactionExitPointType exitPointType,
                             String detailName, BTPerformanceCounterType metricType, String upstreamBtName,
                             String crossAppFlowId, String crossAppExternalGuid, String downstreamBtName,
                             CrossAppBreadCrumb$CallType callType, long callTime) {
    // Every call records the per-component summary, which keeps the upstream name and external
    // guid but drops the flow id and downstream name. For example, a SYNC call with a downstream
    // name yields two recordings, and an ASYNC call with one yields four.
    this.recordMetric(crossAppName, crossAppId, exitPointType, detailName, metricType, upstreamBtName, null,
      crossAppExternalGuid, null,
      CrossAppDownstreamPerformanceCounterKey$MetricType.APP_SUMMARY_FOR_COMPONENT, callTime, callType);
    if(callType == CrossAppBreadCrumb$CallType.ASYNC) {
      this.recordMetric(crossAppName, crossAppId, exitPointType, detailName, metricType, null, null, null, null,
        CrossAppDownstreamPerformanceCounterKey$MetricType.APP_SUMMARY_CROSS_APP, callTime, callType);
      this.recordMetric(crossAppName, crossAppId, exitPointType, detailName, metricType, upstreamBtName, crossAppFlowId,
        crossAppExternalGuid, null,
        CrossAppDownstreamPerformanceCounterKey$MetricType.BT_METRIC_FOR_UPSTREAM_BT_ASYNC, callTime, callType);
    }

    if(downstreamBtName != null) {
      // Any call type other than SYNC, including null, selects the asynchronous downstream metric
      // type.
      this.recordMetric(crossAppName, crossAppId, exitPointType, detailName, metricType, upstreamBtName, crossAppFlowId, crossAppExternalGuid, downstreamBtName,
        callType == CrossAppBreadCrumb$CallType.SYNC
          ? CrossAppDownstreamPerformanceCounterKey$MetricType.BT_METRIC_FOR_DOWNSTREAM_BT_SYNC
          : CrossAppDownstreamPerformanceCounterKey$MetricType.BT_METRIC_FOR_DOWNSTREAM_BT_ASYNC, callTime, callType);
    }

  }

  private void recordMetric(String crossAppName, String crossAppId, TransactionExitPointType exitPointType, String detailName, BTPerformanceCounterType metricType,
                            String upstreamBtName, String crossAppFlowId, String crossAppExternalGuid, String downstreamBtName,
                            CrossAppDownstreamPerformanceCounterKey$MetricType type, long value,
                            CrossAppBreadCrumb$CallType callType) {
    try {
      CrossAppMetricKey el = new CrossAppMetricKey(crossAppName, crossAppId, exitPointType, detailName,
        metricType, upstreamBtName, crossAppFlowId, crossAppExternalGuid, downstreamBtName, type, callType);
      MetricAggregation aggr = this.aggregations.get(el);
      // Check, then putIfAbsent: if two threads miss at once, both create an aggregation, but only
      // the first one stored is kept and both threads report into it.
      if(aggr == null) {
        aggr = this.generator.createAggregation(el.getMetricName());
        MetricAggregation prev = this.aggregations.putIfAbsent(el, aggr);
        if(prev != null) {
          aggr = prev;
        }
      }

      aggr.report(value, true);
    } catch (Exception e) {
      logger.error(String.format(msg, e), e);
    }

  }

  private static char[] decodeStrArray(String str) {
    char[] result = str.toCharArray();
    // Only a one-character input is altered here; the result then passes through decodeStr like
    // any other input.
    if(result.length > 0 && result.length < 2) {
      result[0] ^= 10;
    }

    return result;
  }

  private static String decodeStr(char[] encodedStr) {
    char[] result = encodedStr;
    int len = encodedStr.length;

    // Rewrites the array in place, XORing each character with a key picked by its index modulo
    // five, so the same five values repeat every five characters.
    for(int i = 0; len > i; ++i) {
      char[] c = result;
      int current = i;
      char key = result[i];
      byte v;
      switch(i % 5) {
        case 0:
          v = 17;
          break;
        case 1:
          v = 46;
          break;
        case 2:
          v = 43;
          break;
        case 3:
          v = 58;
          break;
        default:
          v = 10;
      }

      c[current] = (char)(key ^ v);
    }

    return (new String(result)).intern();
  }
}
