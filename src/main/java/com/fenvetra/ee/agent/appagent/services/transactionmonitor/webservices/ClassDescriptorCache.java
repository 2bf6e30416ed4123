package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The XML type names of the classes that a web service's data binding registers, as the parameter capture
 * interceptor reads them, keyed by the class name.
 */
public class ClassDescriptorCache {
    private final ConcurrentMap<String, String> typeNames = new ConcurrentHashMap<String, String>();

    public String lookup(String className) {
        return typeNames.get(className);
    }

    public boolean add(String className, String typeName) {
        // First writer wins: a later add for the same class keeps the old name and returns false.
        // Null class or type names throw, since ConcurrentHashMap takes no nulls.
        return typeNames.putIfAbsent(className, typeName) == null;
    }
}
