/*
 * Adds the parts of an exit point to the transaction's exit call key: its type, exit name,
 * operation and subtype. A metric name is built from the base path under the exit calls root,
 * followed by the type and exit name, and then the operation and subtype when they are set.
 * buildKey turns that same path into a key string. equals and hashCode add the four exit point
 * parts to the base comparison, so keys that differ only in start time or lookupAllowed are equal.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * The key of a metric of an exit point: besides the counter and the transaction, the exit point type, the name of
 * the exit point and of its operation, and its subtype when it has one.
 */
public class ExitPointMetricBase extends ExitCallMetricBase {
    protected TransactionExitPointType exitPointType;
    protected String exitName;
    protected String operationName;
    protected String subType;
    /**
     * lookupAllowed is set by the constructors and cleared by reset, but it takes no part in
     * equals, hashCode or the path.
     */
    protected boolean lookupAllowed;

    public ExitPointMetricBase(long startTime, String transactionId, BTPerformanceCounterType pctType,
                               TransactionExitPointType exitPointType, String exitName, String operationName,
                               boolean lookupAllowed) {
        // Leaves subType null, so the path gets no subtype segment.
        this(startTime, transactionId, pctType, exitPointType, exitName, operationName, null, lookupAllowed);
    }

    public ExitPointMetricBase(long startTime, String transactionId, BTPerformanceCounterType pctType,
                               TransactionExitPointType exitPointType, String exitName, String operationName,
                               String subType, boolean lookupAllowed) {
        super(startTime, transactionId, pctType);
        this.exitPointType = exitPointType;
        this.exitName = exitName;
        this.operationName = operationName;
        this.subType = subType;
        this.lookupAllowed = lookupAllowed;
    }

    public static ExitPointMetricBase create(long startTime, String transactionId, BTPerformanceCounterType pctType,
                                             TransactionExitPointType exitPointType, String exitName,
                                             String operationName, boolean lookupAllowed) {
        return new ExitPointMetricBase(startTime, transactionId, pctType, exitPointType, exitName, operationName,
                lookupAllowed);
    }

    /**
     * @return the path of the exit point's metrics: its type, its name, its operation and subtype when set
     */
    protected SegmentPath createExitCallPath() {
        // Starts from the base path, so the transaction id segment, when set, comes before the
        // exit point segments. For example, transaction "t1", type T, exit "svc", operation "get"
        // and no subtype give the root, then t1, T, svc and get.
        final SegmentPath path = createPath();
        // String.valueOf turns a null exit point type into the text "null" instead of throwing.
        path.addSegment(String.valueOf(exitPointType), exitName);
        if (operationName != null) {
            path.addSegment(operationName);
        }
        if (subType != null) {
            path.addSegment(subType);
        }
        return path;
    }

    @Override
    public Metric createMetric() {
        // Overrides the base method so the name includes the exit point segments; the base
        // createMetrics and getMetricName reach this override through dynamic dispatch.
        final MetricDefinition definition = new MetricDefinition(createExitCallPath(), MetricNames.nameOf(pctType));
        return MetricDefinitions.createMetric(definition.getFullName(), pctType);
    }

    public String buildKey() {
        return createExitCallPath().toKeyString();
    }

    @Override
    protected void reset() {
        // Clears the base fields first.
        super.reset();
        exitPointType = null;
        exitName = null;
        operationName = null;
        subType = null;
        lookupAllowed = false;
    }

    @Override
    public int hashCode() {
        // Builds on the base hash of counter type and transaction id, then adds the same four
        // fields that equals compares.
        int result = 31 * super.hashCode() + (exitPointType != null ? exitPointType.hashCode() : 0);
        result = 31 * result + (exitName != null ? exitName.hashCode() : 0);
        result = 31 * result + (operationName != null ? operationName.hashCode() : 0);
        return 31 * result + (subType != null ? subType.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        // super.equals adds the counter type and transaction id to the check.
        if (!(o instanceof ExitPointMetricBase) || !super.equals(o)) {
            return false;
        }
        final ExitPointMetricBase other = (ExitPointMetricBase) o;
        // Exit point types are compared by identity; the three names are compared with null-safe
        // equality.
        return exitPointType == other.exitPointType && same(exitName, other.exitName)
                && same(operationName, other.operationName) && same(subType, other.subType);
    }

    private static boolean same(String a, String b) {
        // Two nulls match; a null and a non-null never do.
        return a == null ? b == null : a.equals(b);
    }
}
