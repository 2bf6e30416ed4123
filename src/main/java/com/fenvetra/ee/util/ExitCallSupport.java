package com.fenvetra.ee.util;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.LinkedList;

/**
 * The recent sizes of one monitored object, with the time each was taken: keeps the last few (at least one) and
 * logs when a size is above all those kept before it.
 */
public class ExitCallSupport {
    private final String name;
    private final int capacity;
    private final Logger logger;
    private final LinkedList<long[]> samples = new LinkedList<long[]>();

    public ExitCallSupport(String name, int capacity, Logger logger) {
        this.name = name;
        this.capacity = Math.max(1, capacity);
        this.logger = logger;
    }

    public synchronized void record(long time, long size) {
        boolean growing = !samples.isEmpty();
        for (long[] sample : samples) {
            if (sample[1] >= size) {
                growing = false;
                break;
            }
        }
        samples.addLast(new long[]{time, size});
        if (samples.size() > capacity) {
            samples.removeFirst();
        }
        if (growing && samples.size() == capacity && logger.isDebugEnabled()) {
            logger.debug(name + " " + size);
        }
    }
}
