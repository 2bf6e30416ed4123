package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Adds up the calls, errors and time of one call of a transaction, which no metric takes: a flush clears it.
 */
public class CallMetricAccumulator extends MetricAccumulator {

    public CallMetricAccumulator() {
        super(null, false);
    }
}
