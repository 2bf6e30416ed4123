/*
 * Records each exit call twice: once into a joined metric built by the parent registry, and once
 * into a detail metric for its custom metric name. Detail metrics for a joined metric are kept in
 * an array indexed by the custom name's ordinal and filled lazily; these arrays live in a
 * concurrent map. createMetric builds each detail metric from average response time, calls and
 * errors aggregations plus a socket counter collector.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.PHPExitCallCustomMetricName;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.javaspecific.SafeMap;

public final class ExitCallMetrics2 extends ExitPointMetricsRegistry {
  /**
   * Maps each joined metric to its detail metrics; arrays are sized to the number of custom names,
   * so every ordinal fits.
   */
  private final SafeMap<CompositeMetric, CompositeMetric[]> cache;

  public ExitCallMetrics2(MetricProvider generator) {
    super(generator);
    this.cache = new SafeMap();
  }

  public void recordMetric(String metricPath, boolean componentId, TransactionExitPointType exitPointType, String detailMetricName,
                           int avgResTimeMillis, int callsPerMin, int errorsPerMin, boolean reportedByAgent,
                           PHPExitCallCustomMetricName customMetricName, long now, long timeSpentInFalconAgentMicros)
    throws MetricCreationException, MetricException {
    CompositeMetric cm = this.joinedMetric(null, metricPath, exitPointType, null, detailMetricName, reportedByAgent, componentId);
    cm.record(true, avgResTimeMillis, callsPerMin, errorsPerMin, reportedByAgent, now, timeSpentInFalconAgentMicros);
    CompositeMetric[] cms = this.cache.get(cm);
    if(cms == null) {
      cms = new CompositeMetric[PHPExitCallCustomMetricName.values().length];
      // If another thread stored an array first, that one is used and the new one is discarded, so
      // all threads share one array per joined metric.
      CompositeMetric[] prev = this.cache.putIfAbsent(cm, cms);
      if(prev != null) {
        cms = prev;
      }
    }

    // one lazily created metric per custom metric name
    int ordinal = customMetricName.ordinal();
    if(cms[ordinal] == null) {
      // The metric is created outside the lock, so a thread that loses the race still builds one;
      // the lock then keeps only the first metric stored in the slot.
      CompositeMetric created = this.createMetric(metricPath, componentId, exitPointType, customMetricName.name());
      synchronized(cms) {
        if(cms[ordinal] == null) {
          cms[ordinal] = created;
        }
      }
    }

    // Records the same values as the joined metric above, so each call counts in both.
    cms[ordinal].record(true, avgResTimeMillis, callsPerMin, errorsPerMin, reportedByAgent, now, timeSpentInFalconAgentMicros);
  }

  protected CompositeMetric createMetric(String metricPath, boolean componentId, TransactionExitPointType exitPointType,
                                         String detailMetricName) throws MetricCreationException, MetricException {
    // The custom metric's name serves as the detail name; each of the three aggregations is looked
    // up or created through the parent with its own current time.
    MetricAggregation avg = this.getOrCreateMetric(new ExitCallDetailMetric(TransactionMonitorService.currentTime(),
      BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, exitPointType, metricPath, componentId, detailMetricName, true));
    MetricAggregation calls = this.getOrCreateMetric(new ExitCallDetailMetric(TransactionMonitorService.currentTime(),
      BTPerformanceCounterType.CALLS_PER_MIN, exitPointType, metricPath, componentId, detailMetricName, true));
    MetricAggregation errors = this.getOrCreateMetric(new ExitCallDetailMetric(TransactionMonitorService.currentTime(),
      BTPerformanceCounterType.ERRORS_PER_MIN, exitPointType, metricPath, componentId, detailMetricName, true));
    return new CompositeMetric(avg, calls, errors, new SocketCounterCollector(this, exitPointType, metricPath, componentId, detailMetricName));
  }
}
