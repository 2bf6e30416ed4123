package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The exit points of the transaction monitor, as the exit call metrics see them: how their calls are named.
 */
public class ExitPointManager {
    /**
     * One manager for the whole agent, created when the class loads; every caller shares its
     * single name resolver.
     */
    private static final ExitPointManager instance = new ExitPointManager();

    private final ExitPointNameResolver nameResolver = new ExitPointNameResolver();

    public static ExitPointManager getInstance() {
        return instance;
    }

    public ExitPointNameResolver getNameResolver() {
        return nameResolver;
    }
}
