package com.fenvetra.ee.agent.appagent.services.bciengine.attributes;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.AttributeCollector;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the class file attributes of the classes as they were first loaded, by loader and name, so that a
 * retransformation (whose class file the JVM rebuilds without some of them) can put them back.
 */
public final class AttributeStore {
    private static final AttributeStore instance = new AttributeStore();
    /**
     * Stands for the null bootstrap loader as a key. The field holds it strongly, so the entries
     * of bootstrap classes are never dropped.
     */
    private static final Object BOOT_LOADER = new Object();

    /**
     * Weak keys let a loader's entries go when the loader is collected. WeakHashMap is not thread
     * safe, hence synchronized access, while the per loader maps are concurrent.
     */
    private final Map<Object, Map<String, Set<AttributeSet>>> byLoader = new WeakHashMap<Object, Map<String, Set<AttributeSet>>>();

    private AttributeStore() {
    }

    public static AttributeStore getInstance() {
        return instance;
    }

    /**
     * Reads and keeps the attributes of a class file.
     */
    public void record(String className, ClassLoader loader, byte[] classBytes) {
        // A second record for the same name and loader replaces the attributes kept before.
        AttributeCollector collector = new AttributeCollector(className);
        collector.collect(classBytes);
        classesOf(loader).put(className, collector.getAttributes());
    }

    /**
     * Same as record.
     */
    public void store(String className, ClassLoader loader, byte[] classBytes) {
        record(className, loader, classBytes);
    }

    /**
     * @return the attributes kept for the class, else those of the provider (when there is one), else null
     */
    public Collection<AttributeSet> getAttributes(String className, ClassLoader loader, byte[] classBytes,
            AttributeProvider provider, AgentLogger logger) {
        // Kept attributes take precedence over the provider's. The class bytes are not read here.
        Set<AttributeSet> kept = classesOf(loader).get(className);
        if (kept == null && provider != null) {
            kept = provider.getAttributes();
        }
        if (kept == null && logger != null && logger.isDebugEnabled()) {
            logger.debug(className + " @ " + loader);
        }
        // Returns a copy, so changes to the result leave the kept set alone.
        return kept == null ? null : new ArrayList<AttributeSet>(kept);
    }

    public Collection<ClassAttribute> collect(String className, ClassLoader loader, byte[] classBytes,
            AttributeProvider provider, AgentLogger logger) {
        Collection<AttributeSet> attributes = getAttributes(className, loader, classBytes, provider, logger);
        if (attributes == null) {
            return null;
        }
        Collection<ClassAttribute> result = new ArrayList<ClassAttribute>(attributes.size());
        for (AttributeSet attribute : attributes) {
            // Every attribute must be a ClassAttribute, or the cast throws ClassCastException.
            result.add((ClassAttribute) attribute);
        }
        return result;
    }

    /**
     * Creates the per loader map on first use, under the lock that guards the weak map.
     */
    private synchronized Map<String, Set<AttributeSet>> classesOf(ClassLoader loader) {
        Object key = loader == null ? BOOT_LOADER : loader;
        Map<String, Set<AttributeSet>> classes = byLoader.get(key);
        if (classes == null) {
            classes = new ConcurrentHashMap<String, Set<AttributeSet>>();
            byLoader.put(key, classes);
        }
        return classes;
    }
}
