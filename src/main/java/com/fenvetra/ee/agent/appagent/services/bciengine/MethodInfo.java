package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;

/**
 * One instrumented method as the engine registered it: its loader, modifiers, the bindings that apply to it, its
 * match key and the context (and depth) that the receiver checks read.
 */
public class MethodInfo {
    private final ClassLoader classLoader;
    private final int access;
    private final InterceptorBinding[] bindings;
    private final String matchKey;
    private final String context;
    private final int contextDepth;

    /**
     * Every field is set once here; the bindings array is kept as passed, and getBindings hands
     * out that same array.
     */
    public MethodInfo(ClassLoader classLoader, int access, InterceptorBinding[] bindings, String matchKey, String context,
            int contextDepth) {
        this.classLoader = classLoader;
        this.access = access;
        this.bindings = bindings;
        this.matchKey = matchKey;
        this.context = context;
        this.contextDepth = contextDepth;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    public int getAccess() {
        return access;
    }

    public InterceptorBinding[] getBindings() {
        return bindings;
    }

    public String getMatchKey() {
        return matchKey;
    }

    public String getContext() {
        return context;
    }

    public int getContextDepth() {
        return contextDepth;
    }
}
