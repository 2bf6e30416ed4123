/*
 * Maps each PHP error threshold's ordinal to a case number from 1 to 3; any other threshold value
 * stays 0.
 */
package com.appdynamics.ee.agent.proxy.kernel;

import appdynamics.pb.PHPAgentProtobufs$PHPErrorThreshold;

/**
 * The case number of each PHP error threshold in AbstractProxyAgent.formatErrorMessage.
 */
class ErrorThresholdSwitch {
    static final int[] ordinals = new int[PHPAgentProtobufs$PHPErrorThreshold.values().length];

    static {
        ordinals[PHPAgentProtobufs$PHPErrorThreshold.ERROR.ordinal()] = 1;
        ordinals[PHPAgentProtobufs$PHPErrorThreshold.WARNING.ordinal()] = 2;
        ordinals[PHPAgentProtobufs$PHPErrorThreshold.NOTICE.ordinal()] = 3;
    }
}
