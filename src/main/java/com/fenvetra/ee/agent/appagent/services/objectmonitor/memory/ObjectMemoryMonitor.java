/*
 * Coordinates one memory-collection session. start caps the batch size, publishes an INFO MEMORY
 * event with the settings, and then creates a CollectionCache, a MemoryWriter, a
 * ReferenceCollector and an ObjectTracker, in that order. The collector is created first because
 * the writer and the ReferenceCollector are both built with it, and several components receive
 * this object. Batches of TrackedObject pass through a bounded pending list, with synchronized
 * addBatch and drainBatches. stop, shutdown and logSummary each end the components differently,
 * and the idle checks treat a component that was never created as idle.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.MonitorContext;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.MonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionCache;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionConstants;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionLimits;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.ObjectTracker;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.ReferenceCollector;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.TrackedObject;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.BoundedList;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Creates and coordinates the collector, dumper, monitor and tracker.
 */
public class ObjectMemoryMonitor {
    private static final Logger LOG = Logger.getLogger(decode(encodeChars("")));
    /**
     * All four components stay null until start, which is why every idle check and stop helper
     * tests for null first.
     */
    private CollectionCache collector;
    private ReferenceCollector monitor;
    private MemoryWriter dumper;
    private ObjectTracker tracker;

    /**
     * Holds at most 500 pending batches; it is only touched inside the synchronized addBatch and
     * drainBatches.
     */
    private final ArrayList<ArrayList<TrackedObject>> pendingBatches = new BoundedList<ArrayList<TrackedObject>>(500, encodedStrings[2], encodedStrings[1]);
    private final MonitorContext context;

    /**
     * Volatile because setRunning and isQuiescent read and write it without taking the object's
     * lock.
     */
    private volatile boolean running = false;
    /**
     * Set by applyLimits during start; it never exceeds CollectionLimits.MAX_BATCH_SIZE.
     */
    private int batchSize;
    private int interval;

    public ObjectMemoryMonitor(MonitorContext context) {
        this.context = context;
    }

    public synchronized void addBatch(ArrayList<TrackedObject> batch) {
        this.pendingBatches.add(batch);
    }

    /**
     * Moves every pending batch into the caller's list, in order, and empties the queue under the
     * same lock that addBatch uses, so no batch is lost or delivered twice.
     */
    public synchronized void drainBatches(ArrayList<ArrayList<TrackedObject>> collector) {
        collector.addAll(this.pendingBatches);
        this.pendingBatches.clear();
    }

    public MemoryWriter getDumper() {
        return this.dumper;
    }

    /**
     * Tests the ReferenceCollector in monitor, the same check as isMonitorIdle, and gives true
     * before start.
     */
    public boolean isCollectorIdle() {
        return monitor == null || monitor.isIdle();
    }

    public int getBatchSize() {
        return this.batchSize;
    }

    public int getInterval() {
        return this.interval;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * applyLimits must run before the create methods because createCollector reads the capped
     * fields. The event text reports the batch size as it was passed in, before any capping.
     */
    public void start(int batchSize, int interval, boolean investigationMode) {
        this.running = true;
        StringBuilder sb = new StringBuilder();
        sb.append(encodedStrings[4]).append(batchSize);
        sb.append(encodedStrings[5]).append(interval);
        sb.append(encodedStrings[3]).append(CollectionConstants.TRACKING_LIMIT);
        sb.append(encodedStrings[6]).append(CollectionConstants.TRACKING_THRESHOLD).append("");
        final String event = sb.toString();

        LOG.info(event);
        postEvent(event);
        applyLimits(batchSize, interval);

        createCollector();
        createDumper(investigationMode);
        createMonitor();
        createTracker();
    }

    /**
     * Clears running before stopping the components. A Throwable from one stop is swallowed and
     * skips the stops that come after it.
     */
    public void stop() {
        try {
            setRunning(false);
            stopDumper();
            stopCollector();
            stopMonitor();
            stopTracker();
        } catch (Throwable ignore) {
        }
    }

    /**
     * True once running is false. Otherwise the writer, the ReferenceCollector and the tracker
     * must all be idle, and the CollectionCache is not checked.
     */
    public boolean isQuiescent() {
        return !running
               || (isDumperIdle() && isMonitorIdle() && isTrackerIdle());
    }

    /**
     * Dereferences all four components without null checks, so it must follow start. Every
     * component except the collector receives the summary.
     */
    public void logSummary() {
        StringBuilder sb = new StringBuilder();
        sb.append(encodedStrings[9]).append(MemoryMonitor.MAX_OBJECTS_LIMIT).append(encodedStrings[10]);
        final String summary = sb.toString();
        dumper.stop(summary);
        monitor.stop(summary);
        collector.stop();
        tracker.stop(summary);
    }

    private boolean isDumperIdle() {
        return dumper == null || dumper.isIdle();
    }

    private boolean isMonitorIdle() {
        return monitor == null || monitor.isIdle();
    }

    private boolean isTrackerIdle() {
        return tracker == null || tracker.isIdle();
    }

    private void stopCollector() {
        if (collector != null) {
            collector.stop();
        }
    }

    private void stopDumper() {
        if (dumper != null) {
            // Stops the writer with a null summary, unlike logSummary, which passes the built
            // text.
            dumper.stop((String) null);
        }
    }

    private void stopMonitor() {
        if (monitor != null) {
            monitor.stop(null);
        }
    }

    private void stopTracker() {
        if (tracker != null) {
            tracker.stop(null);
        }
    }

    // Caps the batch size at the collection limit.
    private void applyLimits(int batchSize, int interval) {
        if (batchSize > CollectionLimits.MAX_BATCH_SIZE) {
            this.batchSize = CollectionLimits.MAX_BATCH_SIZE;
            LOG.warn(encodedStrings[15] + batchSize + encodedStrings[18] + CollectionLimits.MAX_BATCH_SIZE + encodedStrings[16] + encodedStrings[17]
                    + CollectionLimits.MAX_BATCH_SIZE + encodedStrings[14]);
            this.interval = interval;
        } else {
            this.batchSize = batchSize;
            this.interval = interval;
        }
    }

    /**
     * Runs on the agent's shared executor and is built with the capped batchSize and the interval.
     */
    private void createCollector() {
        this.collector = new CollectionCache(30, 60, this.batchSize, this.interval,
                AgentConfigFacade.getExecutor(), Logger.getLogger(encodedStrings[8]));
        LOG.info(encodedStrings[7]);
    }

    /**
     * Needs the collector already built, so createCollector must come first; investigationMode is
     * passed on to MemoryWriter.start.
     */
    private void createDumper(boolean investigationMode) {
        this.dumper = new MemoryWriter(Logger.getLogger(encodedStrings[11]), this, this.collector);
        this.dumper.start(investigationMode);
    }

    private void createMonitor() {
        this.monitor = new ReferenceCollector(this.collector, Logger.getLogger(encodedStrings[0]), this);
        this.monitor.start();
    }

    /**
     * The tracker is started with the same interval that was given to the collector.
     */
    private void createTracker() {
        this.tracker = new ObjectTracker(Logger.getLogger(encodedStrings[13]), this);
        this.tracker.start(this.interval);
    }

    /**
     * Stops the writer and the ReferenceCollector only if they are busy, always stops the
     * collector, and leaves the tracker and the running flag untouched before notifying the
     * context.
     */
    public void shutdown() {
        if (!isDumperIdle()) {
            stopDumper();
        }
        if (!isMonitorIdle()) {
            stopMonitor();
        }
        stopCollector();
        this.context.onMonitorStopped();
    }

    /**
     * Publishes an INFO event of type MEMORY through MonitorRegistry's event service, with the
     * current time, an empty property map and the given text.
     */
    public void postEvent(String summary) {
        AgentEventData data = new AgentEventData(System.currentTimeMillis(), NotificationSeverity.INFO,
                EventType.MEMORY, Collections.<String, String>emptyMap(), summary);
        data.setSubType(encodedStrings[12]);
        MonitorRegistry.getEventService().publish(data);
    }

    /**
     * LOG is initialized earlier and calls decode directly, so it does not depend on this array
     * existing yet.
     */
    private static final String[] encodedStrings = {
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
    };

    /**
     * '\"' is 34, while decode uses 54 at position 0, so a one-character input comes back XORed
     * with 34 ^ 54 = 20.
     */
    private static char[] encodeChars(String toBeEncoded) {
        char[] chars = toBeEncoded.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= '\"';
        }
        return chars;
    }

    // Reverses the per-position XOR applied to the string constants.
    private static String decode(char[] chars) {
        for (int i = 0, n = chars.length; i < n; i++) {
            // The key cycles every five positions: 54, 62, 94, 6 and 34.
            switch (i % 5) {
            case 0:
                chars[i] ^= 54;
                break;
            case 1:
                chars[i] ^= 62;
                break;
            case 2:
                chars[i] ^= 94;
                break;
            case 3:
                chars[i] ^= 6;
                break;
            default:
                chars[i] ^= 34;
            }
        }
        return new String(chars).intern();
    }
}
