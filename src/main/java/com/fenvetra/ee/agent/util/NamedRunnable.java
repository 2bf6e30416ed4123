package com.fenvetra.ee.agent.util;

/**
 * A task with the name that the thread running it takes.
 */
public class NamedRunnable implements Runnable {
    private final Runnable task;
    private final String name;

    public NamedRunnable(Runnable task, String name) {
        this.task = task;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void run() {
        task.run();
    }

    @Override
    public String toString() {
        return name;
    }
}
