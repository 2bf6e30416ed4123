package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future and Runnable that hands its whole lifecycle to a FutureSync built from the task: running,
 * result or exception, cancellation, enabling and waiting. A Runnable is first turned into a
 * Callable that returns the fixed result given, so get yields that value once the run finishes.
 * onDone is an empty hook for subclasses, and setLogger also passes the logger on to the sync.
 */
public class TaskFuture<V> implements Future<V>, Runnable {
    protected final FutureSync sync;

    protected AgentLogger logger;

    /**
     * Shared mutable static flag, also read by NanoClock, ScheduledTask and CounterReportTask.
     */
    public static boolean debugMode;

    public TaskFuture(Callable<V> callable) {
        if (callable == null)
            throw new NullPointerException();
        this.sync = new FutureSync(this, callable);
    }

    public TaskFuture(Runnable runnable, V result) {
        this.sync = new FutureSync(this, Executors.<V>callable(runnable, result));
    }

    public boolean isCancelled() {
        return this.sync.isCancelled();
    }

    public boolean isDone() {
        return this.sync.isDone();
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        // Passes state flag 0 along with the interrupt choice; cancelWithState passes a chosen
        // flag but never interrupts.
        return this.sync.cancel(mayInterruptIfRunning, 0);
    }

    public boolean cancelWithState(int targetStateFlag) {
        return this.sync.cancel(false, targetStateFlag);
    }

    public boolean cancelWithMode(int mode) {
        return cancelWithState(mode);
    }

    public void setEnabled(boolean enabled) {
        this.sync.setEnabled(enabled);
    }

    public boolean awaitIdle(long timeoutMillis) throws InterruptedException {
        // The timeout is converted from milliseconds to nanoseconds before it reaches the sync;
        // 250 becomes 250000000.
        return this.sync.awaitIdle(TimeUnit.MILLISECONDS.toNanos(timeoutMillis));
    }

    public V get() throws InterruptedException, ExecutionException {
        return (V) this.sync.get();
    }

    public V get(long l, TimeUnit timeUnit) throws InterruptedException, ExecutionException,
            TimeoutException {
        return (V) this.sync.get(timeUnit.toNanos(l));
    }

    protected void onDone() {
    }

    protected void setResult(V v) {
        this.sync.set(v);
    }

    protected void setException(Throwable throwable) {
        this.sync.setException(throwable);
    }

    public void run() {
        this.sync.run();
    }

    protected boolean isCompleted() {
        return this.sync.isCompleted();
    }

    public void setLogger(AgentLogger logger) {
        this.logger = logger;
        if (this.sync != null)
            this.sync.setLogger(logger);
    }
}
