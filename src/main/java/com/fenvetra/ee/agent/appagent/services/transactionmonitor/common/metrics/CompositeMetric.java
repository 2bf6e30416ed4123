package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;

/**
 * The metrics of one exit point or backend kept together: average response time, calls and errors per minute, the
 * response time in nanoseconds when it is measured so, and the socket metrics when its handler creates them.
 */
public class CompositeMetric {
    private final MetricAggregation responseTime;
    private final MetricAggregation calls;
    private final MetricAggregation errors;
    /**
     * These two are set after construction and read without locking. Being volatile, readers see
     * null until a setter has run, and the whole reference after that.
     */
    private volatile MetricAggregation responseTimeNanos;
    private volatile MetricAggregation[] socketMetrics;

    public CompositeMetric(MetricAggregation responseTime, MetricAggregation calls, MetricAggregation errors) {
        this.responseTime = responseTime;
        this.calls = calls;
        this.errors = errors;
    }

    public CompositeMetric(MetricAggregation responseTime, MetricAggregation calls, MetricAggregation errors,
                           MetricHandler socketMetricsHandler) throws MetricCreationException, MetricException {
        this(responseTime, calls, errors);
        // The three main aggregations are already set when the handler sees this metric. If the
        // handler throws, the exception leaves the constructor and no metric is created.
        socketMetricsHandler.collect(this);
    }

    /**
     * Records one report of the exit point: the calls always, the response time and the errors when they are
     * recorded for this metric too; with a call time range, the response time as that many calls of it.
     */
    public void record(boolean recordDetails, long responseTimeValue, int callCount, int errorCount, boolean created,
                       long minTime, long maxTime) {
        // Calls are recorded even when details are not, so the call count never depends on
        // recordDetails.
        calls.record(callCount);
        if (recordDetails) {
            // A positive maxTime marks a batch with a known call time range. responseTimeValue is
            // then taken per call: 20 ms over 5 calls records a total of 100 ms as 5 calls.
            if (maxTime > 0) {
                responseTime.recordBatch(responseTimeValue * callCount, callCount, minTime, maxTime);
            } else {
                responseTime.record(responseTimeValue);
            }
            errors.record(errorCount);
        }
    }

    public MetricAggregation getCallAggregation() {
        return calls;
    }

    public MetricAggregation getValueAggregation() {
        return responseTime;
    }

    public MetricAggregation getLeakAggregation() {
        return errors;
    }

    public MetricAggregation getResponseTimeNanosMetric() {
        return responseTimeNanos;
    }

    public void setResponseTimeNanosMetric(MetricAggregation responseTimeNanos) {
        this.responseTimeNanos = responseTimeNanos;
    }

    public void setSocketMetrics(MetricAggregation readCount, MetricAggregation readTime, MetricAggregation readBytes,
                                 MetricAggregation writeCount, MetricAggregation writeTime,
                                 MetricAggregation writeBytes) {
        // The order of this array fixes the indexes that attach reads: reads first, then writes,
        // each as count, time, bytes.
        this.socketMetrics = new MetricAggregation[] {readCount, readTime, readBytes, writeCount, writeTime, writeBytes};
    }

    /**
     * Records the socket reads and writes of the request context's transaction into the socket metrics, when this
     * metric's handler created them.
     */
    public void attach(TransactionContext2 requestContext) {
        // The volatile field is read once, so the null check and all six records use the same
        // array even if it is replaced meanwhile.
        final MetricAggregation[] socket = socketMetrics;
        final TransactionContext transaction = requestContext.getStateCollector();
        if (socket == null || transaction == null || !transaction.hasSocketMetrics()) {
            return;
        }
        // Indexes 0 to 5 follow the order set in setSocketMetrics.
        socket[0].record(transaction.getSocketReadCount());
        socket[1].record(transaction.getSocketReadTime());
        socket[2].record(transaction.getSocketReadBytes());
        socket[3].record(transaction.getSocketWriteCount());
        socket[4].record(transaction.getSocketWriteTime());
        socket[5].record(transaction.getSocketWriteBytes());
    }

    public void attachTo(TransactionContext2 requestContext) {
        attach(requestContext);
    }

    /**
     * Hands what the metrics collected to the provider's reporting.
     */
    public void report(MetricProvider provider) {
        flush(responseTime);
        flush(calls);
        flush(errors);
        // This is null unless a nanosecond metric was set, and flush skips nulls.
        flush(responseTimeNanos);
        final MetricAggregation[] socket = socketMetrics;
        if (socket != null) {
            for (MetricAggregation aggregation : socket) {
                flush(aggregation);
            }
        }
    }

    private static void flush(MetricAggregation aggregation) {
        if (aggregation != null) {
            aggregation.flush();
        }
    }
}
