/*
 * A rule for the classes whose names its ClassNameFilter matches, without subclass matching, plus
 * a filter for their methods. The constructors funnel into the first one. A plain class name goes
 * through ClassNameFilter.named. Method names become a name set, a StringMatchCondition or a group
 * of filters. The one-argument form uses a DefaultMethodMatcher.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.Collection;
import java.util.List;

/**
 * Binds a list of methods of the classes of one name.
 */
public class MethodListMatchRule extends InterceptorRule {
    public MethodListMatchRule(StringMatch className, AbstractRequestFilter methodMatcher) {
        // false: matchesClass never looks at super types, so a class must match by its own name.
        super(new DefaultClassMatcher(), new ClassNameFilter(className), false, methodMatcher);
    }

    public MethodListMatchRule(String className, ClassMatcher2 classFilter, AbstractRequestFilter methodMatcher) {
        super(classFilter, new ClassNameFilter(ClassNameFilter.named(className)), false, methodMatcher);
    }

    public MethodListMatchRule(StringMatch className) {
        this(className, new DefaultMethodMatcher());
    }

    public MethodListMatchRule(String className, AbstractRequestFilter methodMatcher) {
        this(ClassNameFilter.named(className), methodMatcher);
    }

    public MethodListMatchRule(String className, String... methodNames) {
        // The names go into a HashSet, so duplicates collapse.
        this(className, methodsNamed(methodNames));
    }

    public MethodListMatchRule(StringMatch className, Collection<String> methodNames) {
        this(className, methodsNamed(methodNames));
    }

    public MethodListMatchRule(String className, StringMatch methodName) {
        this(className, new StringMatchCondition(methodName));
    }

    public MethodListMatchRule(StringMatch className, StringMatch methodName) {
        this(className, new StringMatchCondition(methodName));
    }

    public MethodListMatchRule(String className, List<? extends AbstractRequestFilter> methods) {
        this(className, methodsOf(methods));
    }
}
