/*
 * Builds an interceptor rule that selects classes by name, passing false as the InterceptorRule
 * flag; every constructor ends in one of the first two. String class names go through
 * ClassNameFilter.named and become an equality match on the dotted name, while StringMatch names
 * are used as given.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.Collection;
import java.util.List;

/**
 * Binds the methods of the classes of one name.
 */
public class ClassMatchRule extends InterceptorRule {
    /**
     * With no explicit class filter, DefaultClassMatcher is used, which accepts every class and
     * leaves selection to the name filter and the method matcher.
     */
    public ClassMatchRule(StringMatch className, AbstractRequestFilter methodMatcher) {
        super(new DefaultClassMatcher(), new ClassNameFilter(className), false, methodMatcher);
    }

    public ClassMatchRule(String className, ClassMatcher2 classFilter, AbstractRequestFilter methodMatcher) {
        super(classFilter, new ClassNameFilter(ClassNameFilter.named(className)), false, methodMatcher);
    }

    /**
     * With no method matcher, DefaultMethodMatcher selects every method except the static
     * initializer.
     */
    public ClassMatchRule(StringMatch className) {
        this(className, new DefaultMethodMatcher());
    }

    public ClassMatchRule(String className, AbstractRequestFilter methodMatcher) {
        this(ClassNameFilter.named(className), methodMatcher);
    }

    public ClassMatchRule(String className, String... methodNames) {
        this(className, methodsNamed(methodNames));
    }

    public ClassMatchRule(StringMatch className, Collection<String> methodNames) {
        this(className, methodsNamed(methodNames));
    }

    public ClassMatchRule(String className, StringMatch methodName) {
        this(className, new StringMatchCondition(methodName));
    }

    public ClassMatchRule(StringMatch className, StringMatch methodName) {
        this(className, new StringMatchCondition(methodName));
    }

    public ClassMatchRule(String className, List<? extends AbstractRequestFilter> methods) {
        this(className, methodsOf(methods));
    }

    public void addCondition(AbstractRequestFilter condition) {
        add(condition);
    }
}
