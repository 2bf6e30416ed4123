package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.local;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The POJO framework definitions that the agent has of its own, by name.
 */
public class PojoFrameworkRegistry {
    /**
     * Insertion order, so getFrameworks lists frameworks in the order they were loaded.
     */
    private final Map<String, LocalMatchPoints> frameworks = new LinkedHashMap<String, LocalMatchPoints>();

    /**
     * Loads the agent's own framework definitions afresh. The first commit names no resource that holds them, so
     * none is read: the registry holds none, and a setting that switches frameworks on finds none here.
     */
    public void load() {
        frameworks.clear();
    }

    public Collection<LocalMatchPoints> getFrameworks() {
        // A live view: it follows later loads rather than holding a copy.
        return frameworks.values();
    }

    public LocalMatchPoints getFramework(String name) {
        return frameworks.get(name);
    }
}
