package com.fenvetra.ee.agent.appagent.services.bciengine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The methods that the engine read from a class (for inlining), and the instrumented methods by the id that the
 * instrumented code passes to the interceptors.
 */
public class MethodRegistry {
    /**
     * Guarded by this registry's monitor; getMethods returns a copy so callers can iterate without
     * holding it.
     */
    private final List<Instrumentable> methods = new ArrayList<Instrumentable>();
    /**
     * A concurrent map and an atomic counter, so instrumented methods register and are looked up
     * without the lock.
     */
    private final Map<Integer, MethodInfo> instrumented = new ConcurrentHashMap<Integer, MethodInfo>();
    private final AtomicInteger nextId = new AtomicInteger();

    public synchronized void register(Instrumentable method) {
        methods.add(method);
    }

    public synchronized List<Instrumentable> getMethods() {
        return new ArrayList<Instrumentable>(methods);
    }

    /**
     * @return the id of the instrumented method
     */
    public int register(MethodInfo method) {
        // Ids start at 0 and go up by one; no entry is removed, so an id stays valid once handed
        // out.
        int id = nextId.getAndIncrement();
        instrumented.put(id, method);
        return id;
    }

    /**
     * @return the instrumented method of the id, or null
     */
    public MethodInfo getMethod(int id) {
        return instrumented.get(id);
    }

    public MethodInfo getMatchPoint(int id) {
        return getMethod(id);
    }
}
