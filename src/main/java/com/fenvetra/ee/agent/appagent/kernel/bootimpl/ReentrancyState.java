package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

/**
 * Per-thread state of the interceptor delegators: how deep this thread is inside interceptor code, and the
 * transformation id of the call it is dispatching.
 */
final class ReentrancyState {

    private int depth;
    private int transformationId;

    /**
     * Nested enters count up, so the thread stays in a call until every enter has had its matching
     * exit.
     */
    boolean isInCall() {
        return depth > 0;
    }

    boolean isBusy() {
        return isInCall();
    }

    void enter() {
        depth++;
    }

    void enter(int transformationId) {
        this.transformationId = transformationId;
        enter();
    }

    void exit() {
        depth--;
    }

    int getTransformationId() {
        return transformationId;
    }

    void setTransformationId(int transformationId) {
        this.transformationId = transformationId;
    }
}
