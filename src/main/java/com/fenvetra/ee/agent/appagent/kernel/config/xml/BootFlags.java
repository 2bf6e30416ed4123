package com.fenvetra.ee.agent.appagent.kernel.config.xml;

/**
 * Branch flag that the configuration code tests around its loops and returns; zero on a normal run.
 */
public class BootFlags {

    /**
     * Starts at zero, the default of a static int.
     */
    public static int source;
}
