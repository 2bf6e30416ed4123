/*
 * Ties snapshot collection to three repeating scheduler jobs created in the constructor: the
 * interceptor registry, the segment collector, and a copy of the collector on a 60 s check.
 * collectSegment and collectProcess feed the collector, with failures only logged. startCollecting
 * and stopCollecting switch the registry, and stopping also empties the collector queues. tick
 * cancels the registry and collector jobs and then runs each of them once on the calling thread.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.bciengine.ExitPointInterceptorSpec;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SnapshotService3 implements ServicePropertyListener {

    private static final Logger log = Logger.getLogger(unmaskString(unmaskChars("")));
    private static final String[] messages;
    public static final long DEFAULT_INTERVAL_MS = 10000L;
    private static final long CHECK_INTERVAL_MS = 60000L;

    private final SnapshotInterceptorRegistry interceptorRegistry;
    private final SegmentSubmitter snapshotCollector;

    private ScheduledHandle requestTimer;
    private ScheduledHandle processTimer;
    private ScheduledHandle heartbeatTimer;

    static {
        String[] decoded = new String[9];

        decoded[0] = unmaskString(unmaskChars(""));
        decoded[1] = unmaskString(unmaskChars(""));
        decoded[2] = unmaskString(unmaskChars(""));
        decoded[3] = unmaskString(unmaskChars(""));
        decoded[4] = unmaskString(unmaskChars(""));
        decoded[5] = unmaskString(unmaskChars(""));
        decoded[6] = unmaskString(unmaskChars(""));
        decoded[7] = unmaskString(unmaskChars(""));
        decoded[8] = unmaskString(unmaskChars(""));
        messages = decoded;
    }

    public SnapshotService3(Scheduler scheduler, SegmentSubmitter snapshotCollector, SnapshotInterceptorRegistry service) {
        this.snapshotCollector = snapshotCollector;
        this.interceptorRegistry = service;
        // The registry first runs 20 s after construction, then 10 s after each run ends.
        requestTimer = scheduler.scheduleWithFixedDelay(service, 20000L, 10000L, AgentTimeUnit.MILLISECONDS);
        // The collector's delay and period both come from SnapshotService2.maxSnapshotsInMemory,
        // read as milliseconds.
        processTimer = scheduler.scheduleWithFixedDelay(snapshotCollector, SnapshotService2.maxSnapshotsInMemory, SnapshotService2.maxSnapshotsInMemory, AgentTimeUnit.MILLISECONDS);
        // The check job gets its own copy of the collector rather than the instance the other
        // timer runs.
        heartbeatTimer = scheduler.scheduleWithFixedDelay(snapshotCollector.createCopy(), CHECK_INTERVAL_MS, CHECK_INTERVAL_MS, AgentTimeUnit.MILLISECONDS);
        log.info(messages[8] + SnapshotService2.maxSnapshotsInMemory + "");
    }

    public void startCollecting() {
        interceptorRegistry.start();
    }

    public void stopCollecting() {
        interceptorRegistry.stop();
        snapshotCollector.clearQueues();
    }

    public void addInterceptorSpec(ExitPointInterceptorSpec spec) {
        interceptorRegistry.addSpec(spec);
    }

    /**
     * Segments are queued only while the registry is active; any failure is logged and never
     * reaches the caller.
     */
    public void collectSegment(RequestSegmentData request) {
        try {
            if (interceptorRegistry.isActive()) {
                snapshotCollector.enqueueSegment(request);
            }
        } catch (Throwable e) {
            log.error(messages[0], e);
        }

    }

    /**
     * Unlike segments, process snapshots are queued whether or not the registry is active.
     */
    public void collectProcess(ProcessSnapshotData snapshot) {
        try {
            snapshotCollector.enqueueProcessSnapshot(snapshot);
        } catch (Throwable e) {
            log.error(messages[1], e);
        }

    }

    public int getCount() {
        return snapshotCollector.getSegmentCount();
    }

    /**
     * Answers with the collector's backlog state.
     */
    public boolean isEnabled() {
        return snapshotCollector.isBacklogged();
    }

    /**
     * The enabled flag changes only when oldVal equals messages[4]; newVal is parsed with true
     * passed as the fallback.
     */
    public void servicePropertyChanged(String key, String oldVal, String newVal) {
        log.info(messages[3] + oldVal + messages[2] + newVal);
        if (oldVal.equals(messages[4])) {
            snapshotCollector.setEnabled(StringUtil.toBoolean(newVal, true));
        }

    }

    /**
     * The process timer is cancelled only if the request timer cancel succeeds, each wait being
     * given 2000. On success both jobs run once inline; otherwise a warning is logged.
     */
    public void tick() {
        log.info(messages[6]);
        if (requestTimer.cancelAndWait(2000) && processTimer.cancelAndWait(2000)) {
            log.info(messages[7]);
            interceptorRegistry.run();
            snapshotCollector.run();
            if (!SnapshotFlags.debugOutput) {
                return;
            }
        }
        log.warn(messages[5]);

    }
    /**
     * A one-character input gets an extra XOR with a fixed char before unmaskString runs.
     */
    private static char[] unmaskChars(String s) {
        char[] chk = s.toCharArray();
        if (chk.length == 1)
            chk[0] ^= '0';
        return chk;
    }

    /**
     * XORs each char in place with a key that cycles every five positions, then interns the
     * result.
     */
    private static String unmaskString(char[] chk) {
        char[] dc = chk;
        int i = 0;
        while (dc.length > i) {
            char dchar = dc[i];
            int key;
            switch (i % 5) {
                case 0: key = 9; break;
                case 1: key = 121; break;
                case 2: key = 96; break;
                case 3: key = 58; break;
                default:
                    key = 48;
            }
            dc[i] = (char) (dchar ^ key);
            ++i;
        }
        return new String(dc).intern();
    }
}
