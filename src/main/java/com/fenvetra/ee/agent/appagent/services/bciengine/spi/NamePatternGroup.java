/*
 * Tests a method against each held filter in list order and accepts it at the first match; an
 * empty group matches nothing.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.Arrays;
import java.util.List;

/**
 * Matches a method that any of its patterns matches.
 */
public class NamePatternGroup extends AbstractRequestFilter {
    private final List<? extends AbstractRequestFilter> patterns;

    public NamePatternGroup(NamePattern... patterns) {
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        this.patterns = Arrays.asList(patterns);
    }

    public NamePatternGroup(List<? extends AbstractRequestFilter> patterns) {
        // The list is stored as given, not copied, so later changes to it change what the group
        // matches.
        this.patterns = patterns;
    }

    public boolean matches(MethodContext methodContext) {
        for (AbstractRequestFilter p : patterns) {
            if (p.matches(methodContext)) {
                return true;
            }
        }
        return false;
    }

    public String toString() {
        return patterns.toString();
    }
}
