/*
 * Tracks one task behind a TaskFuture: READY, then RUNNING while a thread is in it, then RAN with
 * a result or a throwable, or CANCELLED at any point before it reaches RAN. A one-shot task goes
 * through run, a repeated one through isCompleted, which puts it back to READY after each clean
 * pass. Every state change happens under this object's monitor and ends in notifyAll, waking the
 * get and awaitIdle waiters; owner.onDone is called after the monitor is released.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * The state of one TaskFuture: whether its task waits, runs, has run or was cancelled, and its
 * result. Threads that wait for the result wait on this object.
 */
class FutureSync {

    private static final int READY = 0;
    private static final int RUNNING = 1;
    private static final int RAN = 2;
    private static final int CANCELLED = 4;

    private final TaskFuture<?> owner;
    private final Callable<?> callable;
    private int state;
    private Object result;
    private Throwable exception;
    private Thread runner;
    /**
     * When false, isCompleted skips the call but still counts the pass as clean, so a repeated
     * task stays scheduled without doing work.
     */
    private volatile boolean enabled = true;
    private volatile AgentLogger logger;

    FutureSync(TaskFuture<?> owner, Callable<?> callable) {
        this.owner = owner;
        this.callable = callable;
    }

    void setLogger(AgentLogger logger) {
        this.logger = logger;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    synchronized boolean isCancelled() {
        return state == CANCELLED;
    }

    synchronized boolean isDone() {
        return state == RAN || state == CANCELLED;
    }

    /**
     * Only a READY task can start; the thread that starts it records itself as runner, so cancel
     * can interrupt it and awaitIdle can wait for it to leave.
     */
    private synchronized boolean start() {
        if (state != READY) {
            return false;
        }
        state = RUNNING;
        runner = Thread.currentThread();
        return true;
    }

    /**
     * Runs the task once and keeps its result.
     */
    void run() {
        // A second call, or one after cancel, finds the state not READY and returns without
        // calling the task.
        if (!start()) {
            return;
        }
        try {
            set(callable.call());
        } catch (Throwable t) {
            setException(t);
        } finally {
            // Clears runner even when the task threw, so awaitIdle is always released.
            idle();
        }
    }

    /**
     * Runs a repeated task once, keeping no result, unless it is disabled; returns whether it may
     * run again: false when it threw or was cancelled meanwhile.
     */
    boolean isCompleted() {
        if (!start()) {
            return false;
        }
        try {
            if (enabled) {
                callable.call();
            }
        } catch (Throwable t) {
            setException(t);
        } finally {
            idle();
        }
        // setException and cancel move the state away from RUNNING, so only a pass that neither
        // threw nor was cancelled gets back to READY and returns true.
        synchronized (this) {
            if (state != RUNNING) {
                return false;
            }
            state = READY;
            return true;
        }
    }

    private synchronized void idle() {
        runner = null;
        notifyAll();
    }

    void set(Object value) {
        synchronized (this) {
            // The first outcome wins: a result that arrives after cancel or after an earlier
            // outcome is dropped, and onDone is not called again.
            if (state == RAN || state == CANCELLED) {
                return;
            }
            result = value;
            state = RAN;
            notifyAll();
        }
        owner.onDone();
    }

    void setException(Throwable t) {
        synchronized (this) {
            if (state == RAN || state == CANCELLED) {
                return;
            }
            exception = t;
            state = RAN;
            notifyAll();
        }
        AgentLogger log = logger;
        if (log != null && log.isDebugEnabled()) {
            log.debug(owner.toString(), t);
        }
        owner.onDone();
    }

    boolean cancel(boolean mayInterruptIfRunning, int mode) {
        synchronized (this) {
            if (state == RAN || state == CANCELLED) {
                return false;
            }
            state = CANCELLED;
            // Interrupts only another thread that is in the task; a thread cancelling its own task
            // is not interrupted. With the state already CANCELLED, the set or setException that
            // the running task later reaches is dropped.
            if ((mayInterruptIfRunning || mode != 0) && runner != null && runner != Thread.currentThread()) {
                runner.interrupt();
            }
            notifyAll();
        }
        owner.onDone();
        return true;
    }

    synchronized Object get() throws InterruptedException, ExecutionException {
        while (!isDone()) {
            wait();
        }
        return report();
    }

    synchronized Object get(long nanos) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + nanos;
        while (!isDone()) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            // wait takes milliseconds plus a nanosecond part below one million: with 2,500,000 ns
            // left this is wait(2, 500000). The loop reads the clock again after each wake, so an
            // early wake-up just waits for what remains.
            wait(left / 1000000L, (int) (left % 1000000L));
        }
        return report();
    }

    /**
     * Watches runner, not state, so it returns true only once no thread is inside the task, even
     * after the task was cancelled; false when nanos pass first.
     */
    synchronized boolean awaitIdle(long nanos) throws InterruptedException {
        long deadline = System.nanoTime() + nanos;
        while (runner != null) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                return false;
            }
            wait(left / 1000000L, (int) (left % 1000000L));
        }
        return true;
    }

    private Object report() throws ExecutionException {
        // Cancelled gives CancellationException, a stored throwable is wrapped in
        // ExecutionException, otherwise the result, which may be null.
        if (state == CANCELLED) {
            throw new CancellationException();
        }
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return result;
    }

    public synchronized String toString() {
        switch (state) {
            case READY:
                return "ready";
            case RUNNING:
                return "running";
            case RAN:
                // RAN splits into failed or done by whether a throwable was stored.
                return exception != null ? "failed" : "done";
            default:
                return "cancelled";
        }
    }
}
