package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ThresholdsProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTCurrentMinuteThresholds;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BusinessTransactionMetrics;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AdvancedAverageAggregator;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BTRequestThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.RequestThreshold;

/**
 * The slow and very slow thresholds of a business transaction's requests, from the thresholds the controller set
 * for it and its average response time, and where a response time falls against them.
 */
public class ThresholdEvaluator implements ThresholdsProvider {

    public BTCurrentMinuteThresholds getThresholds(TransactionInfo transactionInfo) {
        final BusinessTransactionMetrics metrics = transactionInfo.getMetrics();
        // No metrics or no configured thresholds gives null, which evaluate treats as below
        // threshold.
        final BTRequestThresholds config = metrics == null ? null : metrics.getBtRequestThresholds();
        if (config == null) {
            return null;
        }
        // The average aggregator must be an AdvancedAverageAggregator, or this cast throws
        // ClassCastException.
        final AdvancedAverageAggregator responseTime = (AdvancedAverageAggregator) metrics.getAvgResponseTime();
        final BTCurrentMinuteThresholds thresholds = new BTCurrentMinuteThresholds();
        thresholds.setSlowThreshold(resolve(config.getStartingNodeSlowThreshold(), responseTime));
        thresholds.setVerySlowThreshold(resolve(config.getStartingNodeExtremelySlowThreshold(), responseTime));
        if (responseTime != null) {
            thresholds.setMovingAverage(responseTime.getAverage());
        }
        return thresholds;
    }

    public ThresholdVerdict evaluate(TransactionInfo transactionInfo, int responseTimeMillis) {
        final BTCurrentMinuteThresholds thresholds = getThresholds(transactionInfo);
        if (thresholds == null) {
            return ThresholdVerdict.BELOW_THRESHOLD;
        }
        // Very slow is checked first, so a time over both thresholds is very slow. A threshold of
        // zero or less, such as -1, skips the check. A time equal to the threshold is not over it.
        if (thresholds.getVerySlowThreshold() > 0 && responseTimeMillis > thresholds.getVerySlowThreshold()) {
            return new ThresholdVerdict(ThresholdCompareResult$Result.VERY_SLOW, thresholds.getVerySlowMessage(),
                    thresholds);
        }
        if (thresholds.getSlowThreshold() > 0 && responseTimeMillis > thresholds.getSlowThreshold()) {
            return new ThresholdVerdict(ThresholdCompareResult$Result.SLOW, thresholds.getSlowMessage(), thresholds);
        }
        return ThresholdVerdict.BELOW_THRESHOLD;
    }

    /**
     * @return the threshold in milliseconds: the static one when set, else the average plus the standard
     * deviations or the percentage it allows; -1 (none, as the proxy reads it) while the average has no data
     */
    private static int resolve(RequestThreshold rule, AdvancedAverageAggregator responseTime) {
        if (rule == null) {
            return -1;
        }
        // A positive static threshold always wins over the average-based ones.
        if (rule.getStaticThresholdInMillis() > 0) {
            return rule.getStaticThresholdInMillis();
        }
        if (responseTime == null || !responseTime.hasData()) {
            // Without average data there is no dynamic threshold yet.
            return -1;
        }
        final float average = responseTime.getAverage();
        if (rule.getStandardDeviationThreshold() > 0) {
            // For example, an average of 200 ms, a threshold of 3 deviations and a deviation of 50
            // give 350. The cast truncates.
            return (int) (average + rule.getStandardDeviationThreshold() * responseTime.getStandardDeviation());
        }
        // For example, an average of 200 ms and 50 percent give 300. At 0 percent, the threshold
        // is the average itself.
        return (int) (average * (100 + rule.getPercentageThreshold()) / 100);
    }
}
