package com.fenvetra.ee.agent.appagent.kernel;

/**
 * Runtime settings of the kernel that the transaction monitor sets from its properties.
 */
public class KernelRuntime {

    private static final KernelRuntime instance = new KernelRuntime();

    /**
     * 2000 ms until the transaction monitor sets another value; volatile, so every thread sees the
     * change.
     */
    private volatile int timeout = 2000;

    private KernelRuntime() {
    }

    public static KernelRuntime getInstance() {
        return instance;
    }

    /**
     * Returns this same instance.
     */
    public KernelRuntime getTimeoutSettings() {
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * @param timeout the timeout of the kernel's calls, in milliseconds
     */
    public void setTimeout(int timeout) {
        // Stored as given: zero or a negative value is not checked.
        this.timeout = timeout;
    }
}
