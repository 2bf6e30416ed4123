package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

/**
 * The RMI invocation that the current thread serves: the invoked method's name and the correlation id that came
 * with the request.
 */
public final class RmiCallContext {
    private static final RmiCallContext instance = new RmiCallContext();
    private final ThreadLocal<String[]> current = new ThreadLocal<String[]>();

    public static RmiCallContext getInstance() {
        return instance;
    }

    /**
     * Replaces any call already set on the thread; there is no stack, so after a nested enter the
     * inner exit leaves no current call.
     */
    void enter(String name, String correlationId) {
        current.set(new String[] {name, correlationId});
    }

    void exit() {
        current.remove();
    }

    /**
     * The raw pair of name and correlation id, or null outside an invocation.
     */
    public Object getCurrent() {
        return current.get();
    }

    public String getCurrentName() {
        String[] call = current.get();
        return call != null ? call[0] : null;
    }

    public String getCorrelationId() {
        String[] call = current.get();
        return call != null ? call[1] : null;
    }
}
