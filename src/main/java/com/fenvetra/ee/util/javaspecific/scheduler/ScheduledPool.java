package com.fenvetra.ee.util.javaspecific.scheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A WorkerPool whose tasks wait in a TaskQueue until their time comes, once or repeatedly. Its
 * time comes from a NanoClock, which a jump of the wall clock does not move. At shutdown the
 * waiting tasks are cancelled.
 */
abstract class ScheduledPool extends WorkerPool {

    /**
     * One counter shared by all pools.
     */
    private static final AtomicLong sequencer = new AtomicLong();

    final NanoClock clock = new NanoClock(ADNanoTimeAdjuster$RunType.SYNC);

    ScheduledPool(int corePoolSize, ThreadFactory threadFactory, BlockingQueue<ScheduledTask> tasks) {
        super(corePoolSize, threadFactory, new TaskQueue(tasks));
    }

    static AtomicLong sequenceCounter() {
        return sequencer;
    }

    static TaskQueue queueOf(ScheduledPool pool) {
        // The constructor always wraps the queue in a TaskQueue, so the cast holds.
        return (TaskQueue) pool.workQueue;
    }

    long nowNanos() {
        return clock.getNanos();
    }

    boolean continuePeriodicOnShutdown() {
        return false;
    }

    boolean shouldCancelOnShutdown() {
        return true;
    }

    private long triggerTime(long delay, TimeUnit unit) {
        // A negative delay counts as 0. A 5 ms delay with the clock at 1000000 gives 6000000 ns.
        return nowNanos() + unit.toNanos(delay < 0 ? 0 : delay);
    }

    public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return delayedExecute(new ScheduledTask<Object>(this, task, null, triggerTime(delay, unit)));
    }

    public <V> ScheduledFuture<V> schedule(Callable<V> task, long delay, TimeUnit unit) {
        return delayedExecute(new ScheduledTask<V>(this, task, triggerTime(delay, unit)));
    }

    public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit unit) {
        if (period <= 0) {
            throw new IllegalArgumentException();
        }
        return delayedExecute(new ScheduledTask<Object>(this, task, null, triggerTime(initialDelay, unit), unit.toNanos(period)));
    }

    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, long initialDelay, long delay, TimeUnit unit) {
        if (delay <= 0) {
            throw new IllegalArgumentException();
        }
        // The delay is stored negated, so its sign tells fixed delay from fixed rate. Both methods
        // therefore reject a zero or negative value.
        return delayedExecute(new ScheduledTask<Object>(this, task, null, triggerTime(initialDelay, unit), -unit.toNanos(delay)));
    }

    public void execute(Runnable task) {
        // Goes through the queue with zero delay, so a bounded queue's policy applies here too.
        schedule(task, 0, TimeUnit.NANOSECONDS);
    }

    /**
     * Queues the task, or cancels it when the queue will not take it (it is full, and its
     * BoundsPolicy drops the task).
     */
    <V> ScheduledTask<V> delayedExecute(ScheduledTask<V> task) {
        if (isShutdown()) {
            throw new RejectedExecutionException();
        }
        ensureWorkers();
        if (!workQueue.offer(task)) {
            // A refused task is cancelled and still returned: the caller gets a cancelled future,
            // not an exception.
            task.cancel(false);
        }
        return task;
    }

    void onShutdown() {
        // Returning false from shouldCancelOnShutdown leaves the waiting tasks queued.
        if (shouldCancelOnShutdown()) {
            // Iterates a copy, so cancelling never disturbs the iteration.
            for (Runnable r : workQueue.toArray(new Runnable[0])) {
                ((ScheduledTask<?>) r).cancel(false);
            }
            workQueue.clear();
        }
    }

    /**
     * Takes the cancelled tasks off the queue.
     */
    public void purge() {
        // Works on a copy, so tasks added meanwhile are not looked at.
        for (Runnable r : workQueue.toArray(new Runnable[0])) {
            if (((ScheduledTask<?>) r).isCancelled()) {
                workQueue.remove(r);
            }
        }
    }
}
