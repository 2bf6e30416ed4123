/*
 * Wraps a fixed-size array queue whose offer never blocks. A rejected event is logged at debug
 * level and handed with a message to the overflow sink. poll takes events in arrival order.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * An event queue of a fixed capacity: an event that finds the queue full goes to the overflow sink at once.
 */
public class BoundedEventQueue<T> implements EventQueue<T> {
    private final ArrayBlockingQueue<T> queue;
    private final AgentLogger logger;
    private final SnapshotSink overflowSink;

    public BoundedEventQueue(int capacity, AgentLogger logger, SnapshotSink overflowSink) {
        this.queue = new ArrayBlockingQueue<T>(capacity);
        this.logger = logger;
        this.overflowSink = overflowSink;
    }

    public boolean offer(T event) {
        if (queue.offer(event)) {
            return true;
        }
        // Remaining capacity plus size gives the capacity, so a queue made for 100 reports 100.
        final String message = String.valueOf(queue.remainingCapacity() + queue.size());
        if (logger.isDebugEnabled()) {
            logger.debug(message);
        }
        overflowSink.submit(event, message);
        return false;
    }

    /**
     * Returns false on a full queue instead of throwing.
     */
    public boolean add(T event) {
        return offer(event);
    }

    public T poll() {
        return queue.poll();
    }
}
