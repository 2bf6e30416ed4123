/*
 * Builds an interceptor rule from a class name and a method selector, passing true as the
 * InterceptorRule flag; every constructor funnels into one of the first two. A String class name
 * becomes an equality match on its dotted form through ClassNameFilter.named, and the one-argument
 * form selects every method except the static initializer through DefaultMethodMatcher.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.Collection;
import java.util.List;

/**
 * Binds methods of the classes that are, extend or implement a type of one name.
 */
public class ClassMethodMatchRule extends InterceptorRule {
    public ClassMethodMatchRule(StringMatch className, AbstractRequestFilter methodMatcher) {
        // DefaultClassMatcher accepts every class, so here only the name filter and the method
        // matcher narrow the choice.
        super(new DefaultClassMatcher(), new ClassNameFilter(className), true, methodMatcher);
    }

    public ClassMethodMatchRule(String className, ClassMatcher2 classFilter, AbstractRequestFilter methodMatcher) {
        super(classFilter, new ClassNameFilter(ClassNameFilter.named(className)), true, methodMatcher);
    }

    /**
     * The methods whose names the method rule's name match accepts.
     */
    public ClassMethodMatchRule(StringMatch className, MethodMatchRule methodRule) {
        // The method rule's handler must be a ClassNameFilter, or the cast throws
        // ClassCastException; its StringMatch is reused to match method names rather than class
        // names.
        this(className, new StringMatchCondition(((ClassNameFilter) methodRule.getHandler()).getMatch()));
    }

    public ClassMethodMatchRule(StringMatch className) {
        this(className, new DefaultMethodMatcher());
    }

    public ClassMethodMatchRule(String className, AbstractRequestFilter methodMatcher) {
        this(ClassNameFilter.named(className), methodMatcher);
    }

    public ClassMethodMatchRule(String className, String... methodNames) {
        this(className, methodsNamed(methodNames));
    }

    public ClassMethodMatchRule(StringMatch className, Collection<String> methodNames) {
        this(className, methodsNamed(methodNames));
    }

    public ClassMethodMatchRule(String className, StringMatch methodName) {
        this(className, new StringMatchCondition(methodName));
    }

    public ClassMethodMatchRule(StringMatch className, StringMatch methodName) {
        this(className, new StringMatchCondition(methodName));
    }

    public ClassMethodMatchRule(String className, List<? extends AbstractRequestFilter> methods) {
        this(className, methodsOf(methods));
    }
}
