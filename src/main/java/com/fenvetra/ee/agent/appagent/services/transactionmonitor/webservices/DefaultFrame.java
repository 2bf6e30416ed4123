package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * The frame of a call's first argument, with the number of path segments that name the service.
 */
public class DefaultFrame implements Frame {
    private final Object target;
    private final int segmentLimit;

    public DefaultFrame(Object target, int segmentLimit) {
        this.target = target;
        this.segmentLimit = segmentLimit;
    }

}
