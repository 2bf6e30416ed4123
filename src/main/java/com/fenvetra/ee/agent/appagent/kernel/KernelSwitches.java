package com.fenvetra.ee.agent.appagent.kernel;

/**
 * Branch switch that the kernel's publishers test; off on a normal run.
 */
public class KernelSwitches {

    /**
     * Not volatile: a change on one thread may go unseen on another.
     */
    public static boolean bypass;
}
