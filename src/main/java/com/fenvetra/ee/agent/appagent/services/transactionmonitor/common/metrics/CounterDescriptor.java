package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

/**
 * The counter name that an info point counter type is reported under.
 */
class CounterDescriptor {
    final String name;

    /**
     * The name is kept as given, null included.
     */
    CounterDescriptor(String name) {
        this.name = name;
    }
}
