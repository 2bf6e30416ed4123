package com.fenvetra.ee.agent.util;

/**
 * A thread that runs the given task under the given name.
 */
public class NamedRunnable extends Thread {
    /**
     * Constructing it runs nothing; the task runs only after start.
     */
    public NamedRunnable(Runnable task, String name) {
        super(task, name);
    }
}
