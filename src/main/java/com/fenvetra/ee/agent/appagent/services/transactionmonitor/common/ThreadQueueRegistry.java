package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The queues of spare records of the threads that record, kept while the threads live.
 */
public class ThreadQueueRegistry {
    /**
     * Weak keys drop a thread's queue once the thread is collected. WeakHashMap is not
     * thread-safe, hence the synchronized methods.
     */
    private final Map<Thread, ConcurrentLinkedQueue<QueuedRecord>> queues =
            new WeakHashMap<Thread, ConcurrentLinkedQueue<QueuedRecord>>();

    public synchronized void register(Thread thread, ConcurrentLinkedQueue<QueuedRecord> queue) {
        queues.put(thread, queue);
    }

    public synchronized ConcurrentLinkedQueue<QueuedRecord> lookup(Thread thread) {
        return thread != null ? queues.get(thread) : null;
    }
}
