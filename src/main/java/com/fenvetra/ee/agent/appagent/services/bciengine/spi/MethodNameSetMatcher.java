package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.Set;

/**
 * Matches the methods whose names are in a set.
 */
public class MethodNameSetMatcher extends AbstractRequestFilter {
    private final Set<String> names;

    public MethodNameSetMatcher(Set<String> names) {
        // The set is kept as given, so later changes to it change which methods match.
        this.names = names;
    }

    public boolean matches(MethodContext methodContext) {
        return names.contains(methodContext.getMethodName());
    }
}
