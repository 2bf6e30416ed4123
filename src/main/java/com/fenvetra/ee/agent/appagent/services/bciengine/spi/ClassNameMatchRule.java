/*
 * Builds an interceptor rule that selects classes by a name match and methods by a filter, passing
 * false as the InterceptorRule flag; each constructor ends in one of the first two.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.Collection;
import java.util.List;

/**
 * Binds methods of the classes of one name.
 */
public class ClassNameMatchRule extends InterceptorRule {
    public ClassNameMatchRule(StringMatch className, AbstractRequestFilter methodMatcher) {
        // With no explicit class filter, DefaultClassMatcher is used and accepts every class.
        super(new DefaultClassMatcher(), new ClassNameFilter(className), false, methodMatcher);
    }

    public ClassNameMatchRule(String className, ClassMatcher2 classFilter, AbstractRequestFilter methodMatcher) {
        super(classFilter, new ClassNameFilter(ClassNameFilter.named(className)), false, methodMatcher);
    }

    public ClassNameMatchRule(StringMatch className) {
        // DefaultMethodMatcher selects every method except the static initializer.
        this(className, new DefaultMethodMatcher());
    }

    public ClassNameMatchRule(String className, AbstractRequestFilter methodMatcher) {
        // A plain name becomes an EQUALS match on its dotted form, so slashed names are accepted
        // too.
        this(ClassNameFilter.named(className), methodMatcher);
    }

    public ClassNameMatchRule(String className, String... methodNames) {
        // The names are turned into one method filter by methodsNamed before the String-and-filter
        // constructor runs.
        this(className, methodsNamed(methodNames));
    }

    public ClassNameMatchRule(StringMatch className, Collection<String> methodNames) {
        this(className, methodsNamed(methodNames));
    }

    public ClassNameMatchRule(String className, StringMatch methodName) {
        this(className, new StringMatchCondition(methodName));
    }

    public ClassNameMatchRule(StringMatch className, StringMatch methodName) {
        this(className, new StringMatchCondition(methodName));
    }

    public ClassNameMatchRule(String className, List<? extends AbstractRequestFilter> methods) {
        this(className, methodsOf(methods));
    }
}
