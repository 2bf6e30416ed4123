/*
 * Each constructor reaches InterceptorRule with a ClassNameFilter and the flag true, differing
 * only in how the class and method tests arrive: a StringMatch or plain class name, and a method
 * filter, names, a StringMatch or a list of filters.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.Collection;
import java.util.List;

/**
 * Binds methods of the classes that are or descend from a class of one name.
 */
public class SuperClassMatchRule extends InterceptorRule {
    public SuperClassMatchRule(StringMatch className, AbstractRequestFilter methodMatcher) {
        super(new DefaultClassMatcher(), new ClassNameFilter(className), true, methodMatcher);
    }

    public SuperClassMatchRule(String className, ClassMatcher2 classFilter, AbstractRequestFilter methodMatcher) {
        // Unlike the rest, this takes a caller-supplied class matcher and calls super directly.
        super(classFilter, new ClassNameFilter(ClassNameFilter.named(className)), true, methodMatcher);
    }

    public SuperClassMatchRule(StringMatch className) {
        // A missing method test is filled with a DefaultMethodMatcher.
        this(className, new DefaultMethodMatcher());
    }

    public SuperClassMatchRule(String className, AbstractRequestFilter methodMatcher) {
        // ClassNameFilter.named turns the plain name into a StringMatch, which is then handled by
        // the first constructor.
        this(ClassNameFilter.named(className), methodMatcher);
    }

    public SuperClassMatchRule(String className, String... methodNames) {
        // Goes through the String-and-filter constructor, so ("Bar", "x") reaches the first
        // constructor after two hops.
        this(className, methodsNamed(methodNames));
    }

    public SuperClassMatchRule(StringMatch className, Collection<String> methodNames) {
        this(className, methodsNamed(methodNames));
    }

    public SuperClassMatchRule(String className, StringMatch methodName) {
        this(className, new StringMatchCondition(methodName));
    }

    public SuperClassMatchRule(StringMatch className, StringMatch methodName) {
        this(className, new StringMatchCondition(methodName));
    }

    public SuperClassMatchRule(String className, List<? extends AbstractRequestFilter> methods) {
        this(className, methodsOf(methods));
    }
}
