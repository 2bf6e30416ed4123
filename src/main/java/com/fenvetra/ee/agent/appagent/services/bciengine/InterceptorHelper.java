package com.fenvetra.ee.agent.appagent.services.bciengine;

import java.lang.instrument.Instrumentation;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The names (internal) of the classes that the bootstrap loader loaded: those loaded before the engine started, and
 * those that the transformer saw since.
 */
public class InterceptorHelper {
    /**
     * A concurrent set, because the transformer may add names on many class-loading threads while
     * others read.
     */
    private final Set<String> bootstrapClasses = ConcurrentHashMap.newKeySet();

    public InterceptorHelper(Instrumentation instrumentation, BciEngineService engine) {
        if (instrumentation != null) {
            for (Class<?> c : instrumentation.getAllLoadedClasses()) {
                // A null loader marks a bootstrap class; arrays and primitives also report null
                // but have no class file, so they are skipped.
                if (c.getClassLoader() == null && !c.isArray() && !c.isPrimitive()) {
                    register(c.getName());
                }
            }
        }
    }

    public void register(String className) {
        // Kept in internal form, so "java.lang.String" is stored as "java/lang/String" and dotted
        // and slashed lookups agree.
        bootstrapClasses.add(className.replace('.', '/'));
    }

    /**
     * @return the names (internal) of the bootstrap classes, to add to
     */
    public Set<String> getClassNames() {
        return bootstrapClasses;
    }

    public boolean isBootstrapClass(String className) {
        return bootstrapClasses.contains(className.replace('.', '/'));
    }
}
