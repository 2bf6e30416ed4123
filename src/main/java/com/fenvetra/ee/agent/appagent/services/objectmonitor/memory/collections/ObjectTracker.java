package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryWriter;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.ObjectMemoryMonitor;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What follows the objects of a collection monitoring run, per instance of the collection monitor: each interval it
 * compares the sizes that the memory writer measured with those of the interval before, and logs the classes whose
 * objects of at least the tracking threshold grew (for at most the tracking limit of classes).
 */
public class ObjectTracker implements JavaSpecificHook {
    private final Logger logger;
    private final ObjectMemoryMonitor owner;
    private final Map<String, Long> lastSizes = new ConcurrentHashMap<String, Long>();
    private ScheduledHandle job;
    private volatile boolean busy;

    public ObjectTracker(Logger logger, ObjectMemoryMonitor owner) {
        this.logger = logger;
        this.owner = owner;
    }

    public synchronized void start(int interval) {
        // Intervals below one second are raised to one, e.g. 0 or -5 run every second. The first
        // run waits one interval.
        final int seconds = Math.max(1, interval);
        job = AgentConfigFacade.getExecutor().scheduleWithFixedDelay(this, seconds, seconds, AgentTimeUnit.SECONDS);
    }

    public void run() {
        final MemoryWriter dumper = owner.getDumper();
        // With no memory writer, the run does nothing and busy stays false.
        if (dumper == null) {
            return;
        }
        busy = true;
        try {
            for (Map.Entry<String, Long> entry : dumper.getSizes().entrySet()) {
                final long size = entry.getValue().longValue();
                // Classes below the threshold are neither compared nor remembered.
                if (size < CollectionConstants.TRACKING_THRESHOLD) {
                    continue;
                }
                final Long last = lastSizes.get(entry.getKey());
                // Only growth is logged, as name, previous size and current size. Equal or
                // shrinking sizes stay silent.
                if (last != null && size > last.longValue()) {
                    logger.info(entry.getKey() + ' ' + last + ' ' + size);
                }
                // A new class is remembered only while fewer than TRACKING_LIMIT are held. A class
                // already held is always updated.
                if (last != null || lastSizes.size() < CollectionConstants.TRACKING_LIMIT) {
                    lastSizes.put(entry.getKey(), entry.getValue());
                }
            }
        } finally {
            busy = false;
        }
    }

    /**
     * @param summary what to log on stopping, or null
     */
    public synchronized void stop(String summary) {
        if (job != null) {
            job.cancel(false);
            job = null;
        }
        // Forgets all sizes, so after a restart nothing is logged until a class has been seen
        // twice.
        lastSizes.clear();
        if (summary != null) {
            logger.info(summary);
        }
    }

    /**
     * True whenever no run is in progress, including before the first one.
     */
    public boolean isIdle() {
        return !busy;
    }
}
