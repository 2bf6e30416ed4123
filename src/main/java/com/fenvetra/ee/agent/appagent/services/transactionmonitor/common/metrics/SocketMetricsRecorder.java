/*
 * Attaches six socket aggregations to a composite exit-call metric: read and write counts, times
 * and byte totals. collect gets each one from the registry through getOrCreateMetric, keyed by
 * prefix, counter type, exit point type, component and, when present, a subtype. It then passes
 * all six to setSocketMetrics in one call. Construction only stores its arguments; all work
 * happens in collect.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

class SocketMetricsRecorder implements MetricHandler {
  /**
   * Registry that creates or returns the socket aggregations. It can differ from outer, which is
   * stored but not read in collect.
   */
  private final ExitPointMetricsRegistry aggregator;
  private final String subType;
  private final String metricPrefix;
  private final TransactionExitPointType exitPointType;
  private final String componentName;
  /**
   * Passed unchanged into every metric key this recorder builds.
   */
  private final boolean reportedByAgent;

  final ExitPointMetricsRegistry outer;

  public SocketMetricsRecorder(ExitPointMetricsRegistry outer,
                               ExitPointMetricsRegistry aggregator,
                               String subType,
                               String metricPrefix,
                               TransactionExitPointType exitPointType,
                               String componentName,
                               boolean reportedByAgent) {
    this.outer = outer;
    this.aggregator = aggregator;
    this.subType = subType;
    this.metricPrefix = metricPrefix;
    this.exitPointType = exitPointType;
    this.componentName = componentName;
    this.reportedByAgent = reportedByAgent;
  }

  public void collect(CompositeMetric compositeMetric) throws MetricCreationException, MetricException {
    int flag = BusinessTransactionMetrics.unusedFlag;
    // Declared without values so that both paths assign all six before setSocketMetrics runs.
    MetricAggregation a_read_count;
    MetricAggregation a_read_time;
    MetricAggregation a_read_bytes;
    MetricAggregation a_write_count;
    MetricAggregation a_write_time;
    MetricAggregation a_write_bytes;
    // A null subType picks the key constructor without a subtype argument. Each getOrCreateMetric
    // call reads the current time separately, so the six timestamps can differ slightly.
    if(subType == null) {
      // The exit point type's string form is also passed as a name argument, next to the type
      // itself.
      a_read_count = aggregator.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(),
        metricPrefix, BTPerformanceCounterType.SOCKET_READ_COUNT, exitPointType,
        exitPointType.toString(), componentName, reportedByAgent));
      a_read_time = aggregator.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(),
        metricPrefix, BTPerformanceCounterType.SOCKET_READ_TIME, exitPointType,
        exitPointType.toString(), componentName, reportedByAgent));
      a_read_bytes = aggregator.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(),
        metricPrefix, BTPerformanceCounterType.SOCKET_READ_BYTES, exitPointType,
        exitPointType.toString(), componentName, reportedByAgent));
      a_write_count = aggregator.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(),
        metricPrefix, BTPerformanceCounterType.SOCKET_WRITE_COUNT,
        exitPointType, exitPointType.toString(), componentName, reportedByAgent));
      a_write_time = aggregator.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(),
        metricPrefix, BTPerformanceCounterType.SOCKET_WRITE_TIME, exitPointType,
        exitPointType.toString(), componentName, reportedByAgent));
      a_write_bytes = aggregator.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(),
        metricPrefix, BTPerformanceCounterType.SOCKET_WRITE_BYTES,
        exitPointType, exitPointType.toString(), componentName, reportedByAgent));
      // With flag zero, the six metrics are attached and collect ends. Otherwise the shared toggle
      // in AFastMethodInterceptor is flipped and control falls through, so the subtype
      // constructors below run with subType still null.
      if(flag == 0) {
        compositeMetric.setSocketMetrics(a_read_count, a_read_time, a_read_bytes, a_write_count, a_write_time, a_write_bytes);
        return;
      }

      AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
    }

    // Non-null subType path: the same six counter types, with subType added as an extra key
    // argument. If any getOrCreateMetric call throws, collect exits before setSocketMetrics, and
    // the composite metric gets no socket metrics from this call.
    a_read_count = aggregator.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(),
      metricPrefix, BTPerformanceCounterType.SOCKET_READ_COUNT, exitPointType,
      exitPointType.toString(), componentName, subType, reportedByAgent));
    a_read_time = aggregator.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(),
      metricPrefix, BTPerformanceCounterType.SOCKET_READ_TIME, exitPointType,
      exitPointType.toString(), componentName, subType, reportedByAgent));
    a_read_bytes = aggregator.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(),
      metricPrefix, BTPerformanceCounterType.SOCKET_READ_BYTES, exitPointType,
      exitPointType.toString(), componentName, subType, reportedByAgent));
    a_write_count = aggregator.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(),
      metricPrefix, BTPerformanceCounterType.SOCKET_WRITE_COUNT, exitPointType,
      exitPointType.toString(), componentName, subType, reportedByAgent));
    a_write_time = aggregator.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(),
      metricPrefix, BTPerformanceCounterType.SOCKET_WRITE_TIME, exitPointType,
      exitPointType.toString(), componentName, subType, reportedByAgent));
    a_write_bytes = aggregator.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(),
      metricPrefix, BTPerformanceCounterType.SOCKET_WRITE_BYTES, exitPointType,
      exitPointType.toString(), componentName, subType, reportedByAgent));
    // Arguments follow the order read count, read time, read bytes, write count, write time, write
    // bytes; swapping two would attach values to the wrong counter.
    compositeMetric.setSocketMetrics(a_read_count, a_read_time, a_read_bytes, a_write_count, a_write_time, a_write_bytes);
  }
}
