/*
 * Accepts a method when its name equals the stored name exactly and case-sensitively; the string
 * overload lets other code test a plain name the same way.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Matches one name: of a method, or of a named value.
 */
public class NameMatcher extends AbstractRequestFilter {
    private final String name;

    public NameMatcher(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean matches(String candidate) {
        // A null candidate gives false.
        return name.equals(candidate);
    }

    public boolean matches(MethodContext methodContext) {
        return matches(methodContext.getMethodName());
    }

    public String toString() {
        return name;
    }
}
