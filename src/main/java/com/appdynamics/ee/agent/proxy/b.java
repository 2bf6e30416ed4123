package com.appdynamics.ee.agent.proxy;

/**
 * The marker type of FormattableName's package constructor.
 */
final class b {
    /**
     * No instance can be made outside this class, so callers can pass only null.
     */
    private b() {
    }
}
