package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Handles the classes whose (dotted) names the string match accepts; the methods of those classes that it is for.
 */
public class ClassNameMatcher extends ClassNameFilter {
    private final AbstractRequestFilter methods;

    public ClassNameMatcher(StringMatch match) {
        // With no method filter, every method but the class initializer is selected.
        this(match, new DefaultMethodMatcher());
    }

    public ClassNameMatcher(String className, AbstractRequestFilter methods) {
        this(named(className), methods);
    }

    public ClassNameMatcher(StringMatch match, AbstractRequestFilter methods) {
        // Class matching is ClassNameFilter's alone; the method filter is only handed out by
        // getMethods.
        super(match);
        this.methods = methods;
    }

    public AbstractRequestFilter getMethods() {
        return methods;
    }
}
