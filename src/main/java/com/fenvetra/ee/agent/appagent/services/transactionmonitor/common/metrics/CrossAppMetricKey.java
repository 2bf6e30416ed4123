package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CrossAppBreadCrumb$CallType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.Arrays;

/**
 * The key of one cross-application metric: the called application, the exit point, the counter, the business
 * transactions on both sides and the kind of metric. Its metric is named by the path of the parts
 * that are set, and its counter gives the metric's kind.
 */
public class CrossAppMetricKey {
    private static final char SEPARATOR = '|';

    private final Object[] parts;
    private final Metric metric;

    public CrossAppMetricKey(String crossAppName, String crossAppId, TransactionExitPointType exitPointType,
                             String detailName, BTPerformanceCounterType counterType, String upstreamBtName,
                             String crossAppFlowId, String crossAppExternalGuid, String downstreamBtName,
                             CrossAppDownstreamPerformanceCounterKey$MetricType metricType,
                             CrossAppBreadCrumb$CallType callType) {
        // The order of the parts fixes the order of segments in the name: the metric kind first,
        // the counter type last.
        this.parts = new Object[] {metricType, crossAppName, crossAppId, exitPointType, detailName, upstreamBtName,
                crossAppFlowId, crossAppExternalGuid, downstreamBtName, callType, counterType};
        final StringBuilder name = new StringBuilder();
        for (Object part : parts) {
            // Null parts are skipped, so no empty segments appear. With only the kind, the
            // application name and the counter set, the name is "kind|app|counter".
            if (part != null) {
                if (name.length() > 0) {
                    name.append(SEPARATOR);
                }
                name.append(part);
            }
        }
        // The metric is built once here; later calls return the same instance.
        this.metric = MetricDefinitions.createMetric(name.toString(), counterType);
    }

    public Metric getMetricName() {
        return metric;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares the parts by position, not the name. Detail "a" with no upstream name,
        // and upstream "a" with no detail, give the same name but unequal keys.
        return this == o || (o instanceof CrossAppMetricKey && Arrays.equals(parts, ((CrossAppMetricKey) o).parts));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(parts);
    }

    @Override
    public String toString() {
        return metric.getName();
    }
}
