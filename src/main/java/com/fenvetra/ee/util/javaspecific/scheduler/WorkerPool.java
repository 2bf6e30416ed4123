/*
 * Runs tasks on worker threads that all draw from one shared work queue, with the lifecycle
 * RUNNING, SHUTDOWN, STOP, TERMINATED held in runState. mainLock guards the worker set, poolSize
 * and completedTasks, and every shown call of addThread happens under it. ensureWorkers and
 * workerDone start their new threads only after releasing the lock. getTask decides when a worker
 * should stop by returning null. workerDone removes a leaving worker, replaces it while the pool
 * runs below core size, and lets tryTerminate end the pool when the last one goes.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A pool of Worker threads that take their tasks from one queue. It runs until shut down: after
 * shutdown() the workers finish what the queue holds, after shutdownNow() they stop at once.
 */
abstract class WorkerPool {

    /**
     * The states are ordered so that checks like state > SHUTDOWN and runState < STOP work; the
     * code here only ever raises runState.
     */
    static final int RUNNING = 0;
    static final int SHUTDOWN = 1;
    static final int STOP = 2;
    static final int TERMINATED = 3;

    /**
     * Volatile so that getTask, isShutdown and isTerminated can read it without taking mainLock.
     */
    volatile int runState = RUNNING;

    final BlockingQueue<Runnable> workQueue;

    final ReentrantLock mainLock = new ReentrantLock();

    private final Condition termination = mainLock.newCondition();

    private final HashSet<Worker> workers = new HashSet<Worker>();

    private volatile int corePoolSize;

    private volatile ThreadFactory threadFactory;

    private int poolSize;

    /**
     * Task counts of workers that have already left; describe adds the counts of live workers to
     * it.
     */
    private long completedTasks;

    volatile AgentLogger logger;

    WorkerPool(int corePoolSize, ThreadFactory threadFactory, BlockingQueue<Runnable> workQueue) {
        this.corePoolSize = corePoolSize;
        this.threadFactory = threadFactory;
        this.workQueue = workQueue;
    }

    static AgentLogger getLogger(WorkerPool pool) {
        return pool.logger;
    }

    void setCorePoolSize(int size) {
        this.corePoolSize = size;
        ensureWorkers();
    }

    int getCorePoolSize() {
        return corePoolSize;
    }

    /**
     * Starts workers up to the core size while the pool runs.
     */
    void ensureWorkers() {
        // Adds one thread per pass and starts it outside the lock. The loop ends when the pool is
        // no longer running, the core size is reached, or the factory returns null. With core 4
        // and poolSize 1, three passes start three threads and the fourth returns.
        while (true) {
            Thread t = null;
            mainLock.lock();
            try {
                if (runState == RUNNING && poolSize < corePoolSize) {
                    t = addThread(null);
                }
            } finally {
                mainLock.unlock();
            }
            if (t == null) {
                return;
            }
            t.start();
        }
    }

    /**
     * Callers must hold mainLock. A null from the factory leaves the set and poolSize unchanged
     * and is passed back so that callers stop adding.
     */
    private Thread addThread(Runnable firstTask) {
        Worker w = new Worker(this, firstTask);
        Thread t = threadFactory.newThread(w);
        if (t != null) {
            w.thread = t;
            workers.add(w);
            poolSize++;
        }
        return t;
    }

    /**
     * The next task for a worker; null when the worker is to end.
     */
    Runnable getTask() throws InterruptedException {
        while (true) {
            int state = runState;
            if (state > SHUTDOWN) {
                return null;
            }
            // While running, a worker blocks in take; after shutdown it polls without waiting, so
            // workers drain what is queued and then leave.
            Runnable r = state == SHUTDOWN ? workQueue.poll() : workQueue.take();
            if (r != null) {
                return r;
            }
            if (runState >= SHUTDOWN || poolSize > corePoolSize) {
                return null;
            }
        }
    }

    void workerDone(Worker w) {
        Thread replacement = null;
        mainLock.lock();
        try {
            // Folding the count in before removing the worker keeps the completed total in
            // describe from dropping.
            completedTasks += w.tracker.getValue();
            workers.remove(w);
            poolSize--;
            if (poolSize == 0) {
                tryTerminate();
            }
            // The replacement is created under the lock but started after unlock.
            if (runState == RUNNING && poolSize < corePoolSize) {
                replacement = addThread(null);
            }
        } finally {
            mainLock.unlock();
        }
        if (replacement != null) {
            replacement.start();
        }
    }

    /**
     * Ends the pool once it is shut down, its workers are gone and, after shutdown(), the queue
     * is empty.
     */
    void tryTerminate() {
        mainLock.lock();
        try {
            if (poolSize != 0 || runState == RUNNING || runState == TERMINATED) {
                return;
            }
            // After shutdown(), tasks still queued with no worker left get a fresh thread, and
            // termination waits for that thread to leave too.
            if (runState == SHUTDOWN && !workQueue.isEmpty()) {
                Thread t = addThread(null);
                if (t != null) {
                    t.start();
                }
                return;
            }
            runState = TERMINATED;
            // Wakes every thread blocked in awaitTermination.
            termination.signalAll();
        } finally {
            mainLock.unlock();
        }
    }

    void onShutdown() {
    }

    public void shutdown() {
        mainLock.lock();
        try {
            if (runState == RUNNING) {
                runState = SHUTDOWN;
            }
            // The hook runs under mainLock, after the state change and before idle workers are
            // interrupted.
            onShutdown();
            for (Worker w : workers) {
                w.interruptIfIdle();
            }
            tryTerminate();
        } finally {
            mainLock.unlock();
        }
    }

    public List<Runnable> shutdownNow() {
        mainLock.lock();
        try {
            if (runState < STOP) {
                runState = STOP;
            }
            for (Worker w : workers) {
                w.interrupt();
            }
            List<Runnable> pending = new ArrayList<Runnable>();
            // The caller gets back the tasks that never ran; in STOP, tryTerminate does not look
            // at the queue.
            workQueue.drainTo(pending);
            tryTerminate();
            return pending;
        } finally {
            mainLock.unlock();
        }
    }

    public boolean isShutdown() {
        return runState != RUNNING;
    }

    public boolean isTerminated() {
        return runState == TERMINATED;
    }

    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // The deadline is converted once, and awaitNanos returns the time left. A 2 s wait woken
        // after 0.5 s resumes with 1.5 s, and a zero timeout returns false at once unless the pool
        // is already terminated.
        long nanos = unit.toNanos(timeout);
        mainLock.lock();
        try {
            while (runState != TERMINATED) {
                if (nanos <= 0) {
                    return false;
                }
                nanos = termination.awaitNanos(nanos);
            }
            return true;
        } finally {
            mainLock.unlock();
        }
    }

    void beforeExecute(Thread t, Runnable r) {
        TaskTracker.track(r);
    }

    void afterExecute(Runnable r, Throwable t) {
        // The volatile field is read once, so a change to null between the check and the call
        // cannot cause a NullPointerException.
        AgentLogger log = logger;
        if (t != null && log != null) {
            log.warn(String.valueOf(r), t);
        }
    }

    /**
     * Threads, busy threads, queued tasks and tasks run so far, for a log line.
     */
    String describe() {
        mainLock.lock();
        try {
            // With 10 from departed workers and live workers at 3 and 4, the line shows
            // completed=17.
            long completed = completedTasks;
            int busy = 0;
            for (Worker w : workers) {
                completed += w.tracker.getValue();
                if (w.isLocked()) {
                    busy++;
                }
            }
            return "threads=" + poolSize + " busy=" + busy + " queued=" + workQueue.size() + " completed=" + completed;
        } finally {
            mainLock.unlock();
        }
    }
}
