/*
 * Registers the six socket counters of one exit call with a CompositeMetric. The constructor
 * records the exit point type, exit name, child flag and display name. collect then builds one
 * ExitCallDetailMetric per socket counter from those values, resolves each through the owner's
 * getOrCreateMetric, and hands all six to setSocketMetrics.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

class SocketCounterCollector
        implements MetricHandler
{
    final TransactionExitPointType exitPointType;
    final String exitName;
    final boolean includeChildren;
    final String displayName;
    /**
     * Metric store whose getOrCreateMetric resolves each socket detail metric.
     */
    final ExitCallMetrics2 owner;

    SocketCounterCollector(ExitCallMetrics2 theExitCallMetrics, TransactionExitPointType exitPointType, String exitName, boolean includeChildren, String displayName)
    {
        this.owner = theExitCallMetrics;
        this.exitPointType = exitPointType;
        this.exitName = exitName;
        this.includeChildren = includeChildren;
        this.displayName = displayName;
    }

    /**
     * Arguments go in the order read count, read time, read bytes, write count, write time, write
     * bytes, so swapping two would put a metric in the wrong slot. currentTime is read separately
     * for each of the six, so their times can differ. All six are resolved before setSocketMetrics
     * is called, so an exception from any of them means it is never called.
     */
    public void collect(CompositeMetric compositeMetric) throws com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException,
            com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException
    {
        compositeMetric.setSocketMetrics(owner.getOrCreateMetric(new ExitCallDetailMetric(TransactionMonitorService.currentTime(), BTPerformanceCounterType.SOCKET_READ_COUNT, exitPointType, exitName, includeChildren, displayName, true)), owner.getOrCreateMetric(new ExitCallDetailMetric(TransactionMonitorService.currentTime(), BTPerformanceCounterType.SOCKET_READ_TIME, exitPointType, exitName, includeChildren, displayName, true)), owner.getOrCreateMetric(new ExitCallDetailMetric(TransactionMonitorService.currentTime(), BTPerformanceCounterType.SOCKET_READ_BYTES, exitPointType, exitName, includeChildren, displayName, true)), owner.getOrCreateMetric(new ExitCallDetailMetric(TransactionMonitorService.currentTime(), BTPerformanceCounterType.SOCKET_WRITE_COUNT, exitPointType, exitName, includeChildren, displayName, true)), owner.getOrCreateMetric(new ExitCallDetailMetric(TransactionMonitorService.currentTime(), BTPerformanceCounterType.SOCKET_WRITE_TIME, exitPointType, exitName, includeChildren, displayName, true)), owner.getOrCreateMetric(new ExitCallDetailMetric(TransactionMonitorService.currentTime(), BTPerformanceCounterType.SOCKET_WRITE_BYTES, exitPointType, exitName, includeChildren, displayName, true)));
    }
}
