/*
 * Singleton that collects the Samplable objects registered between start and stop, then on stop
 * logs how many of each class are still reachable, sorted by class name. register costs little
 * while stopped, since it reads the volatile flag before taking the lock.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * Counts the objects that register while it is started (transaction contexts, call graph builders and
 * sessions), by class; stopping writes the live counts to the log.
 */
public final class DebugProfiler {
    private static final Logger LOG = Logger.getLogger(DebugProfiler.class);
    private static final DebugProfiler instance = new DebugProfiler();

    /**
     * Weak keys let registered objects be garbage collected, so stop counts only those still
     * alive. The set itself is not thread-safe, so every access holds this object's lock.
     */
    private final Set<Samplable> live = Collections.newSetFromMap(new WeakHashMap<Samplable, Boolean>());
    private volatile boolean started;

    private DebugProfiler() {
    }

    public static DebugProfiler getInstance() {
        return instance;
    }

    public synchronized void start() {
        live.clear();
        started = true;
    }

    public void register(Samplable sample) {
        // Checked outside the lock; a register that races with stop can still add after stop has
        // cleared the set, and the next start clears it again.
        if (started) {
            synchronized (this) {
                live.add(sample);
            }
        }
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        for (Samplable sample : live) {
            String name = sample.getClass().getName();
            Integer count = counts.get(name);
            // Example: two live objects of one class and one of another are logged as {A=2, B=1}.
            counts.put(name, count == null ? 1 : count + 1);
        }
        live.clear();
        LOG.info(counts);
    }
}
