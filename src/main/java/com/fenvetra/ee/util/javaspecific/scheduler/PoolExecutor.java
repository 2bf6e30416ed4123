/*
 * Extends ScheduledPool's Runnable scheduling so that a task given as a MonitoredTask has its
 * inner hook recorded against the ScheduledTask that runs it; execute goes through schedule, so it
 * is recorded too, while Callable tasks are not. removeTask uses that record to cancel and dequeue
 * every waiting task of one hook, and afterExecute, removeTask and purge drop the records of
 * finished tasks. The remaining methods map pool controls onto the underlying pool: thread count,
 * shutdown, logger and state dump.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The ScheduledPool that a PooledScheduler runs its tasks on. It remembers which scheduled
 * task runs which hook, so that a hook can be taken off the queue.
 */
class PoolExecutor extends ScheduledPool {

    /**
     * Keys are the futures ScheduledPool returns; values are the inner hooks, matched by identity
     * in removeTask.
     */
    private final Map<ScheduledTask<?>, Runnable> hooks = new ConcurrentHashMap<ScheduledTask<?>, Runnable>();

    PoolExecutor(int corePoolSize, ThreadFactory threadFactory, BlockingQueue<ScheduledTask> tasks) {
        super(corePoolSize, threadFactory, tasks);
    }

    private ScheduledFuture<?> track(Runnable task, ScheduledFuture<?> future) {
        if (task instanceof MonitoredTask) {
            // The cast holds because ScheduledPool's schedule methods return the ScheduledTask
            // they queued.
            hooks.put((ScheduledTask<?>) future, ((MonitoredTask) task).task);
        }
        return future;
    }

    public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return track(task, super.schedule(task, delay, unit));
    }

    public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit unit) {
        return track(task, super.scheduleAtFixedRate(task, initialDelay, period, unit));
    }

    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, long initialDelay, long delay, TimeUnit unit) {
        return track(task, super.scheduleWithFixedDelay(task, initialDelay, delay, unit));
    }

    void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // Only a task that reports done loses its record here; one that will run again keeps it.
        if (r instanceof ScheduledTask && ((ScheduledTask<?>) r).isDone()) {
            hooks.remove(r);
        }
    }

    /**
     * Cancels the waiting tasks that run the hook; returns whether there was one.
     */
    public boolean removeTask(Runnable hook) {
        boolean removed = false;
        for (Iterator<Map.Entry<ScheduledTask<?>, Runnable>> it = hooks.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<ScheduledTask<?>, Runnable> e = it.next();
            // Done entries are pruned on the way, whatever hook they run.
            if (e.getKey().isDone()) {
                it.remove();
            } else if (e.getValue() == hook) {
                e.getKey().cancel(false);
                // Cancelling alone would leave the task queued until purge; removing it as well
                // frees its place in the queue at once.
                workQueue.remove(e.getKey());
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    public void purge() {
        super.purge();
        for (Iterator<ScheduledTask<?>> it = hooks.keySet().iterator(); it.hasNext(); ) {
            if (it.next().isDone()) {
                it.remove();
            }
        }
    }

    public void setLogger(AgentLogger logger) {
        this.logger = logger;
        // The pool's clock is given the same logger.
        clock.setLogger(logger);
    }

    public void setMaxThreads(int size) {
        setCorePoolSize(size);
    }

    /**
     * Lets the pool's threads go: the pool takes no more tasks.
     */
    public void release() {
        shutdown();
    }

    public void dumpState(AgentLogger logger) {
        // Logs the pool's description at info level, whatever the logger's debug setting.
        logger.info(describe());
    }
}
