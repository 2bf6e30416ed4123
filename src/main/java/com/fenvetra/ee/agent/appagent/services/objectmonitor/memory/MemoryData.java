package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The accesses that the traced accessors saw, by monitored id: how often each call site (the calling frames of
 * the access, the agent's own frames left out) reached the object.
 */
public class MemoryData {
    /**
     * A call site keeps at most 10 frames, and an id keeps at most 100 sites. Past 100, new sites
     * go uncounted but known ones still add up.
     */
    private static final int MAX_FRAMES = 10;
    private static final int MAX_SITES = 100;
    private static final String AGENT_PACKAGE = "com.fenvetra.";

    private final Map<Long, Map<String, Integer>> sitesById = new ConcurrentHashMap<Long, Map<String, Integer>>();

    public MemoryData(BciEngineContext context) {
    }

    /**
     * Counts the current thread's call site as an access of the object of the id.
     */
    public void record(long id) {
        Map<String, Integer> sites = sitesById.get(id);
        if (sites == null) {
            // putIfAbsent followed by get means threads that race both end up using the one map
            // that was stored.
            sitesById.putIfAbsent(id, new HashMap<String, Integer>());
            sites = sitesById.get(id);
        }
        final String site = callSite(Thread.currentThread().getStackTrace());
        synchronized (sites) {
            final Integer count = sites.get(site);
            if (count != null) {
                sites.put(site, count + 1);
            } else if (sites.size() < MAX_SITES) {
                sites.put(site, 1);
            }
        }
    }

    /**
     * @return the call sites counted for the id since the last drain, and forgets them
     */
    public Map<String, Integer> drain(long id) {
        // The map is removed first, so later records start a fresh one. The copy is made under the
        // old map's lock.
        final Map<String, Integer> sites = sitesById.remove(id);
        if (sites == null) {
            return Collections.emptyMap();
        }
        synchronized (sites) {
            return new HashMap<String, Integer>(sites);
        }
    }

    public void clear() {
        sitesById.clear();
    }

    private static String callSite(StackTraceElement[] frames) {
        final StringBuilder sb = new StringBuilder();
        int taken = 0;
        // Starts at 1 to skip the frame of Thread.getStackTrace itself. Frames of the agent's
        // package are skipped without counting toward the 10. Each kept frame ends in '\n'.
        for (int i = 1; i < frames.length && taken < MAX_FRAMES; i++) {
            if (frames[i].getClassName().startsWith(AGENT_PACKAGE)) {
                continue;
            }
            sb.append(frames[i]).append('\n');
            taken++;
        }
        return sb.toString();
    }
}
