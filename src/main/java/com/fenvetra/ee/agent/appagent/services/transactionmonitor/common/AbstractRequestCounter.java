package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * A counter of the requests of one type; the kernel may make its own kind (AbstractAgentKernel.createRequestCounter).
 */
public abstract class AbstractRequestCounter implements SnapshotGuard {
    /**
     * The type is set once at construction and never changes.
     */
    protected final RequestCounter$Type type;

    protected AbstractRequestCounter(RequestCounter$Type type) {
        this.type = type;
    }

    public RequestCounter$Type getType() {
        return type;
    }
}
