package com.fenvetra.ee.agent.util;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Empty and new collections for the agent's records, and the properties that describe the agent's runtime
 * in its events.
 */
public final class RuntimeInfo {
    private RuntimeInfo() {
    }

    public static <T> List<T> newList() {
        return new ArrayList<T>();
    }

    /**
     * The empty list and map are immutable and shared; callers that add to them must use newList.
     */
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    public static <K, V> Map<K, V> emptyMap() {
        return Collections.emptyMap();
    }

    /**
     * The JVM that the agent runs in: its name, version, vendor and process.
     */
    public static Map<String, String> getAgentProperties() {
        Map<String, String> properties = new HashMap<String, String>();
        // A property the JVM does not set is stored with a null value.
        properties.put("java.vm.name", System.getProperty("java.vm.name"));
        properties.put("java.version", System.getProperty("java.version"));
        properties.put("java.vendor", System.getProperty("java.vendor"));
        // The runtime bean's name, which on common JVMs has the form pid@host.
        properties.put("process", ManagementFactory.getRuntimeMXBean().getName());
        return properties;
    }

    public static Map<String, String> getProperties() {
        // Same map as getAgentProperties.
        return getAgentProperties();
    }
}
