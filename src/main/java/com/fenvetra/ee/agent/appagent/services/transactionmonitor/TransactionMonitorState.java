/*
 * Records, per binding name, which classes transaction discovery has found, in two separate maps:
 * plain discoveries and named matches. isDiscovered answers yes if either map holds the class
 * under that name, which lets callers skip instrumenting a class twice; initialize empties both.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The classes that the transaction discovery found, by the name or category of the binding that found them, so
 * that each is instrumented once.
 */
public class TransactionMonitorState {
    /**
     * Both maps must stay ConcurrentHashMap, because classesOf casts to it to call putIfAbsent.
     */
    private final Map<String, Set<String>> discovered = new ConcurrentHashMap<String, Set<String>>();
    private final Map<String, Set<String>> namedMatches = new ConcurrentHashMap<String, Set<String>>();

    /**
     * Starts the records anew for the kernel that starts the engine.
     */
    public void initialize(AgentKernel kernel) {
        discovered.clear();
        namedMatches.clear();
    }

    public boolean isDiscovered(String name, String className) {
        return contains(discovered, name, className) || contains(namedMatches, name, className);
    }

    private static boolean contains(Map<String, Set<String>> map, String name, String className) {
        final Set<String> classes = map.get(name);
        return classes != null && classes.contains(className);
    }

    public void recordDiscovered(String name, String className) {
        classesOf(discovered, name).add(className);
    }

    public void recordNamedMatch(String name, String className) {
        classesOf(namedMatches, name).add(className);
    }

    /**
     * Create-or-get without a lock: when two threads add the first class under one name at once,
     * putIfAbsent keeps the set that got in first and the other thread adopts it, so no class is
     * recorded into a set that was thrown away.
     */
    private static Set<String> classesOf(Map<String, Set<String>> map, String name) {
        Set<String> classes = map.get(name);
        if (classes == null) {
            final Set<String> created = Collections.synchronizedSet(new HashSet<String>());
            classes = ((ConcurrentHashMap<String, Set<String>>) map).putIfAbsent(name, created);
            if (classes == null) {
                classes = created;
            }
        }
        return classes;
    }
}
