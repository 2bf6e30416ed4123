package com.fenvetra.ee.util.spi;

import com.fenvetra.ee.util.javaspecific.ValueCallable;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * Runs tasks once after a delay, or repeatedly. Each method hands back the handle that cancels
 * the task.
 */
public interface Scheduler {

    /**
     * Runs the task once, after delay in the given unit.
     */
    ScheduledHandle schedule(JavaSpecificHook task, long delay, AgentTimeUnit unit);

    /**
     * Runs the task first after initialDelay, then every period.
     */
    ScheduledHandle schedule(JavaSpecificHook task, long initialDelay, long period, AgentTimeUnit unit);

    ScheduledHandle scheduleOnce(JavaSpecificHook task, long delay, AgentTimeUnit unit);

    ScheduledHandle scheduleAtFixedRate(JavaSpecificHook task, long initialDelay, long period, AgentTimeUnit unit);

    ScheduledHandle scheduleWithFixedDelay(JavaSpecificHook task, long initialDelay, long delay, AgentTimeUnit unit);

    ScheduledHandle scheduleRepeating(JavaSpecificHook task, long initialDelay, long period, AgentTimeUnit unit);

    ScheduledHandle schedulePeriodically(JavaSpecificHook task, long initialDelay, long period, AgentTimeUnit unit);

    /**
     * Like schedule, but for a task that yields a value rather than a hook.
     */
    ScheduledHandle scheduleCallable(ValueCallable task, long delay, AgentTimeUnit unit);

    /**
     * Drops the cancelled tasks that still wait in the queue.
     */
    void purge();

    void shutdown();

    void shutdownNow();

    /**
     * Waits up to timeout for the tasks to end after a shutdown, and returns whether they did.
     */
    boolean awaitTermination(long timeout, AgentTimeUnit unit) throws InterruptedException;
}
