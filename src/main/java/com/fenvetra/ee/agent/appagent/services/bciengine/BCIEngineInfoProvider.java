/*
 * Collects the bytecode engine's running counters, the set of class names to trace, and optional
 * per-class descriptions of modified methods, and exposes them through the management interface.
 * The increment methods bump the counters from any thread, and the getters read them. The traced
 * names and the modified-method text live in concurrent collections. Readiness is not stored: each
 * read asks the engine.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.AbstractMBeanProvider;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciStatistics;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The engine's counts of its work, the classes it traces, and (in detail mode) the methods it modified, as an MBean.
 */
public class BCIEngineInfoProvider extends AbstractMBeanProvider implements BCIEngineInfoProviderMBean, BciStatistics {
    private final BciEngineService engine;
    private final AtomicInteger classesLoaded = new AtomicInteger();
    private final AtomicInteger bootstrapClassLoads = new AtomicInteger();
    private final AtomicInteger classesTransformed = new AtomicInteger();
    private final AtomicInteger classesRetransformed = new AtomicInteger();
    private final AtomicInteger methodsTransformed = new AtomicInteger();
    private final AtomicInteger validationFailures = new AtomicInteger();
    private final AtomicInteger abandoned = new AtomicInteger();
    private final AtomicInteger timedOut = new AtomicInteger();
    /**
     * Names are stored in internal form with slashes, so com.x.Foo and com/x/Foo are one entry.
     */
    private final Set<String> tracedClasses = ConcurrentHashMap.newKeySet();
    private final Map<String, String> modifiedMethods = new ConcurrentHashMap<String, String>();
    private volatile boolean detailCollection;

    public BCIEngineInfoProvider(BciEngineService engine, Logger logger) {
        super(logger);
        this.engine = engine;
    }

    /**
     * Uses the runtime class's simple name, so a subclass reports its own name rather than this
     * class's.
     */
    protected String getMBeanTypeName() {
        return getClass().getSimpleName();
    }

    /**
     * addAndGet adds the count as given: zero leaves the value, a negative count lowers it, and
     * the int wraps past Integer.MAX_VALUE.
     */
    public void incrementNumClassesLoaded(int count) {
        classesLoaded.addAndGet(count);
    }

    public void incrementNumberOfBootstrapClassLoads(int count) {
        bootstrapClassLoads.addAndGet(count);
    }

    public void incrementNumClassesTransformed(int count) {
        classesTransformed.addAndGet(count);
    }

    public void incrementNumClassesRetransformed(int count) {
        classesRetransformed.addAndGet(count);
    }

    public void incrementNumMethodsTransformed(int count) {
        methodsTransformed.addAndGet(count);
    }

    public void incrementNumValidationFailures(int count) {
        validationFailures.addAndGet(count);
    }

    public void incrementAbandonedBCICount(int count) {
        abandoned.addAndGet(count);
    }

    public void incrementNumTimedOutTransformations(int count) {
        timedOut.addAndGet(count);
    }

    public int getNumClassesLoaded() {
        return classesLoaded.get();
    }

    public int getNumberOfBootstrapClassLoads() {
        return bootstrapClassLoads.get();
    }

    public int getNumClassesTransformed() {
        return classesTransformed.get();
    }

    public int getNumClassesRetransformed() {
        return classesRetransformed.get();
    }

    public int getNumMethodsTransformed() {
        return methodsTransformed.get();
    }

    public int getNumValidationFailures() {
        return validationFailures.get();
    }

    public int getAbandonedBCICount() {
        return abandoned.get();
    }

    public int getNumTimedOutTransformations() {
        return timedOut.get();
    }

    public boolean isInstrumentationReady() {
        return engine.isInstrumentationReady();
    }

    /**
     * Traces the transformations of the class of the (dotted or internal) name.
     */
    public void traceFor(String className) {
        // Blank or whitespace-only names are ignored; others are trimmed and their dots turned to
        // slashes, so " a.b.C " is stored as a/b/C.
        if (className.trim().length() > 0) {
            tracedClasses.add(className.trim().replace('.', '/'));
        }
    }

    public boolean isTracingEnabledFor(String className) {
        // The query is converted to slashes but not trimmed, unlike in traceFor, so a name with
        // surrounding spaces does not match.
        return tracedClasses.contains(className.replace('.', '/'));
    }

    public boolean isTracingEnabledForAnyClass() {
        return !tracedClasses.isEmpty();
    }

    public boolean isDetailCollection() {
        return detailCollection;
    }

    public void setDetailCollection(boolean detailCollection) {
        this.detailCollection = detailCollection;
        // Turning detail collection off discards every description collected so far.
        if (!detailCollection) {
            modifiedMethods.clear();
        }
    }

    public void defineModifiedClassAndMethods(String className, InterceptorRegistry methods) {
        StringBuilder described = new StringBuilder();
        for (String[] method : methods.describeAll()) {
            // Each entry's first and second elements are joined back to back, then a space, so
            // entries {"a","b"} and {"c","d"} give "ab cd" once the trailing space is trimmed.
            described.append(method[0]).append(method[1]).append(' ');
        }
        // A later call for the same class replaces its earlier description.
        modifiedMethods.put(className, described.toString().trim());
    }

    public String getModifiedClassesAndMethods() {
        List<String> lines = new ArrayList<String>();
        for (Map.Entry<String, String> entry : modifiedMethods.entrySet()) {
            lines.add(entry.getKey() + ": " + entry.getValue());
        }
        // Sorting makes the output order independent of the map's iteration order; an empty map
        // yields an empty string.
        Collections.sort(lines);
        return String.join("\n", lines);
    }
}
