package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

/**
 * The correlation id that came with the RMI or IIOP request that the current thread serves, until the
 * invocation takes it.
 */
public final class CorrelationIdHolder {
    private static final CorrelationIdHolder instance = new CorrelationIdHolder();
    private final ThreadLocal<String> correlationId = new ThreadLocal<String>();

    public static CorrelationIdHolder getInstance() {
        return instance;
    }

    public void setCorrelationId(String id) {
        correlationId.set(id);
    }

    /**
     * Returns the id once: it is removed from the thread, so a second take, or a take without a
     * set, gives null.
     */
    public String takeCorrelationId() {
        String id = correlationId.get();
        correlationId.remove();
        return id;
    }
}
