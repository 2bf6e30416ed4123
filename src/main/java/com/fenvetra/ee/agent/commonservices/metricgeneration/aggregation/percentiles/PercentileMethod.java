package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

/**
 * The algorithm that estimates the percentiles of response times.
 */
public enum PercentileMethod {
    METHOD_1_EXTENDED_PSQUARE_ALGORITHM,
    /**
     * QuantileDigestPercentile is the quantile digest estimator in this package.
     */
    METHOD_2_QUANTILE_DIGEST_ALGORITHM
}
