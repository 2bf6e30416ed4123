package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

/**
 * Gives each thread its own {@link ReentrancyState} for one {@link FastMethodInterceptorDelegatorImpl}.
 */
class ReentrancyStateThreadLocal extends ThreadLocal<ReentrancyState> {

    final FastMethodInterceptorDelegatorImpl owner;

    ReentrancyStateThreadLocal(FastMethodInterceptorDelegatorImpl owner) {
        this.owner = owner;
    }

    /**
     * Built on a thread's first get, so every thread starts at depth zero with no call.
     */
    @Override
    protected ReentrancyState initialValue() {
        return new ReentrancyState();
    }
}
