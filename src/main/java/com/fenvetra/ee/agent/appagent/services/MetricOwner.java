package com.fenvetra.ee.agent.appagent.services;

/**
 * The metric that a sample buffer collects for.
 */
class MetricOwner {
    /**
     * Final and set once; an owner's name never changes.
     */
    final String name;

    MetricOwner(String name) {
        this.name = name;
    }
}
