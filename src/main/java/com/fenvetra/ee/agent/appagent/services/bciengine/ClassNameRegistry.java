package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The interceptor bindings that the engine applied to each class (by its dotted name), as of its last
 * transformation.
 */
public final class ClassNameRegistry {
    /**
     * Keys are dotted names; every method converts slash names first, so java/lang/String and
     * java.lang.String share one entry.
     */
    private static final Map<String, Set<InterceptorBinding>> bindings = new ConcurrentHashMap<String, Set<InterceptorBinding>>();

    private ClassNameRegistry() {
    }

    /**
     * The class of the name is transformed anew: what was applied to it before no longer counts.
     */
    public static void register(String className) {
        // Removing, not emptying, makes isInstrumented false until bindings are added again.
        bindings.remove(className.replace('/', '.'));
    }

    public static void noteClass(String className) {
        register(className);
    }

    /**
     * Records that the bindings were applied to (a method of) the class.
     */
    public static void addBindings(String className, InterceptorBinding[] applied) {
        String name = className.replace('/', '.');
        Set<InterceptorBinding> set = bindings.get(name);
        if (set == null) {
            // A synchronized LinkedHashSet keeps the bindings in the order applied and drops
            // duplicates.
            set = Collections.synchronizedSet(new LinkedHashSet<InterceptorBinding>());
            bindings.put(name, set);
        }
        Collections.addAll(set, applied);
    }

    /**
     * The class keeps its code, which the new binding now stands for instead of the old one.
     */
    public static void replaceBinding(String className, InterceptorBinding old, InterceptorBinding replacement) {
        Set<InterceptorBinding> set = bindings.get(className.replace('/', '.'));
        // Only a binding already recorded is replaced; an unknown old binding leaves the set
        // unchanged.
        if (set != null && set.remove(old)) {
            set.add(replacement);
        }
    }

    public static boolean isInstrumented(String className) {
        return bindings.containsKey(className.replace('/', '.'));
    }

    /**
     * @return the bindings applied to the class, none when it is not instrumented
     */
    public static Set<InterceptorBinding> getBindings(String className) {
        Set<InterceptorBinding> set = bindings.get(className.replace('/', '.'));
        // Returns the live set, so later changes to the class show in it.
        return set == null ? Collections.<InterceptorBinding>emptySet() : set;
    }

    /**
     * @return whether the class of the internal name is the interceptor class of the name
     */
    public static boolean isInterceptorClass(String internalName, String interceptorClassName) {
        return internalName.replace('/', '.').equals(interceptorClassName);
    }
}
