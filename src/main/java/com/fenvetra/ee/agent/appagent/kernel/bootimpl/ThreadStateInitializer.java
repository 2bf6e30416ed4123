package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

/**
 * Gives each thread its own {@link ReentrancyState}.
 */
class ThreadStateInitializer extends ThreadLocal<ReentrancyState> {

    /**
     * Each thread's first get builds a fresh state at depth zero.
     */
    @Override
    protected ReentrancyState initialValue() {
        return new ReentrancyState();
    }
}
