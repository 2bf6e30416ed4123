package com.appdynamics.ee.agent.proxy;

/**
 * The steps of the proxy's message handling whose time the health monitor sums up.
 */
public enum ProxyHealthDataHolder$METRIC {
    /**
     * The ordinals index the counter arrays, so order and count matter.
     */
    CONFIG,
    BTDETAILS1,
    BTDETAILS2,
    BTDETAILS3,
    BTDETAILS4,
    BTINFOREQUEST2,
    BTINFOREQUEST3,
    BTINFOREQUEST4,
    BTINFOREQUEST5,
    ERRORS
}
