package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AbstractRequestFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodContext;

import java.util.Collections;
import java.util.Set;

/**
 * Which methods a capture takes: the constructors, the other methods, or both; and, when captured types are set,
 * only those of the captured types.
 */
public class CaptureOptions extends AbstractRequestFilter {
    private static final String CONSTRUCTOR = "<init>";
    /**
     * An empty set means no type restriction. The field is static, so every filter shares it.
     */
    private static volatile Set<String> capturedTypes = Collections.emptySet();

    private final boolean constructors;
    private final boolean methods;

    public CaptureOptions(boolean constructors, boolean methods) {
        this.constructors = constructors;
        this.methods = methods;
    }

    public static void setCapturedTypes(Set<String> types) {
        // Stored as given; a null set would make matches throw.
        capturedTypes = types;
    }

    public boolean matches(MethodContext methodContext) {
        // Read once, so a concurrent setCapturedTypes cannot swap the set between the empty check
        // and contains.
        final Set<String> types = capturedTypes;
        if (!types.isEmpty() && !types.contains(methodContext.getClassName())) {
            return false;
        }
        // Only "<init>" counts as a constructor; every other method name, including "<clinit>",
        // falls under methods.
        return CONSTRUCTOR.equals(methodContext.getMethodName()) ? constructors : methods;
    }
}
