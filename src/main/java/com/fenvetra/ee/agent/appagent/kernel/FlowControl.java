package com.fenvetra.ee.agent.appagent.kernel;

/**
 * Branch flags that the agent's code tests around its loops and returns; zero on a normal run.
 */
public class FlowControl {

    /**
     * Plain statics, not volatile: a write on one thread may go unseen on another.
     */
    public static int mode;
    public static int state;
    public static int flag;
}
