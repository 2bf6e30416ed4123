package com.fenvetra.ee.agent.resolver;

/**
 * Lets the configuration wait for the agent's identity to be resolved, then read it.
 */
public class ResolverHandle {
    private final ResolverTask task;

    public ResolverHandle(ResolverTask task) {
        this.task = task;
    }

    /**
     * Waits until the resolution is done, looking every check interval, for at most the timeout.
     *
     * @return whether the resolution is done
     */
    public boolean awaitResolution(long checkIntervalMillis, long timeoutMillis) throws InterruptedException {
        // A timeout of zero or less returns false at once unless the task is already done.
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!task.isDone()) {
            long remaining = deadline - System.currentTimeMillis();
            if (remaining <= 0) {
                return false;
            }
            // Sleeps at least 1 ms so that a zero interval does not spin, and never past the
            // deadline. With an interval of 500 and 120 left, it sleeps 120.
            Thread.sleep(Math.max(1L, Math.min(checkIntervalMillis, remaining)));
        }
        return true;
    }

    public Descriptor getDescriptor() {
        return task.getDescriptor();
    }

    public ControllerConnectionInfo getConnectionInfo() {
        return task.getConnectionInfo();
    }

    public AgentIdentity getAgentIdentity() {
        return task.getIdentity();
    }

    /**
     * Null until the task's run has finished.
     */
    public String getAccountInfo() {
        AgentIdentity identity = task.getIdentity();
        return identity == null ? null : identity.getAccountName();
    }

    public String[] getResolvedOptions() {
        return task.getValues();
    }
}
