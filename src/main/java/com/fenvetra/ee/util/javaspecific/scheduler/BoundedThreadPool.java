/*
 * Runs tasks on a fixed number of threads through PoolExecutor, on a DelayQueue that is unbounded
 * or, given maxQueued, a BoundedDelayQueue. In the bounded case one QueueWatch is both the queue's
 * BoundsCallback and the pool's field: the queue calls it when the bound is passed, which sets a
 * full flag and tells the handler, and after each task the pool calls it again to report draining.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.collections.bounded.BoundedCache;
import com.fenvetra.ee.util.collections.bounded.BoundedDelayQueue;
import com.fenvetra.ee.util.collections.bounded.BoundsCallback;
import com.fenvetra.ee.util.collections.bounded.BoundsHandler;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;

import java.util.concurrent.DelayQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A PoolExecutor of a fixed number of threads. With a bound, at most that many tasks wait in its
 * queue: past it the BoundsPolicy decides, and a BoundsHandler is told when the queue is full and
 * when it drains again.
 */
class BoundedThreadPool extends PoolExecutor {

    /**
     * Null for the unbounded constructors, which skips the drain check in afterExecute.
     */
    private final QueueWatch watch;

    BoundedThreadPool(int corePoolSize) {
        this(corePoolSize, Executors.defaultThreadFactory());
    }

    BoundedThreadPool(int corePoolSize, ThreadFactory threadFactory) {
        super(corePoolSize, threadFactory, new DelayQueue<ScheduledTask>());
        this.watch = null;
    }

    BoundedThreadPool(int corePoolSize, int maxQueued, BoundsPolicy policy, BoundsHandler handler, ThreadFactory threadFactory) {
        // The QueueWatch is made here and passed to the private constructor, so the same object
        // reaches the queue through super and the field; Java allows no statement before super
        // that could make it once and use it twice.
        this(corePoolSize, threadFactory, new QueueWatch(handler), maxQueued, policy);
    }

    private BoundedThreadPool(int corePoolSize, ThreadFactory threadFactory, QueueWatch watch, int maxQueued, BoundsPolicy policy) {
        super(corePoolSize, threadFactory, new BoundedDelayQueue<ScheduledTask>(maxQueued, policy, watch));
        this.watch = watch;
    }

    void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (watch != null) {
            // The pool's TaskQueue wraps the queue given to super; the cast holds because in the
            // bounded case that queue is the BoundedDelayQueue.
            watch.drained((BoundedCache) TaskQueue.tasksOf(queueOf(this)));
        }
    }

    private static final class QueueWatch implements BoundsCallback {
        private final BoundsHandler handler;
        private volatile boolean full;

        QueueWatch(BoundsHandler handler) {
            this.handler = handler;
        }

        public void onBoundExceeded(BoundedCache cache) {
            full = true;
            if (handler != null) {
                handler.onFull(cache);
            }
        }

        public void onReset() {
            full = false;
        }

        void drained(BoundedCache cache) {
            // While full is set, onDrained fires after every finished task, not just once; the
            // flag clears only when the queue holds no tasks, so the next overflow starts a new
            // full and drained round.
            if (full && handler != null) {
                handler.onDrained(cache);
            }
            if (cache.getSize() == 0) {
                onReset();
            }
        }
    }
}
