/*
 * Like MethodListMatchRule, but with subclass matching on, so a class also matches when the
 * handler accepts one of its super types. The constructors are the same, and methods can narrow
 * the method filter (setArgumentFilter) or add a method name to it (addMatch) after construction.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Binds the methods of the classes that are, extend or implement a type of one name.
 */
public class MethodMatchRule extends InterceptorRule {
    public MethodMatchRule(StringMatch className, AbstractRequestFilter methodMatcher) {
        // true: when the handler rejects a class's own name, matchesClass tries matchesSubclass
        // and then each type name in the class's ClassDetails.
        super(new DefaultClassMatcher(), new ClassNameFilter(className), true, methodMatcher);
    }

    public MethodMatchRule(String className, ClassMatcher2 classFilter, AbstractRequestFilter methodMatcher) {
        super(classFilter, new ClassNameFilter(ClassNameFilter.named(className)), true, methodMatcher);
    }

    public MethodMatchRule(StringMatch className) {
        this(className, new DefaultMethodMatcher());
    }

    public MethodMatchRule(String className, AbstractRequestFilter methodMatcher) {
        this(ClassNameFilter.named(className), methodMatcher);
    }

    public MethodMatchRule(String className, String... methodNames) {
        this(className, methodsNamed(methodNames));
    }

    public MethodMatchRule(StringMatch className, Collection<String> methodNames) {
        this(className, methodsNamed(methodNames));
    }

    public MethodMatchRule(String className, StringMatch methodName) {
        this(className, new StringMatchCondition(methodName));
    }

    public MethodMatchRule(StringMatch className, StringMatch methodName) {
        this(className, new StringMatchCondition(methodName));
    }

    public MethodMatchRule(String className, List<? extends AbstractRequestFilter> methods) {
        this(className, methodsOf(methods));
    }

    /**
     * Takes only the methods that the filter takes too.
     */
    public void setArgumentFilter(AbstractRequestFilter filter) {
        // The current matcher is captured first, so a second call wraps the first combination and
        // both filters must pass.
        final AbstractRequestFilter methods = getMethodMatcher();
        final AbstractRequestFilter arguments = filter;
        // The new filter keeps Object's identity equality, so this rule no longer equals another
        // rule built the same way, because InterceptorRule.equals compares method matchers.
        setMethodMatcher(new AbstractRequestFilter() {
            public boolean matches(MethodContext methodContext) {
                // Evaluation short-circuits: the argument filter runs only for methods that the
                // earlier matcher accepts.
                return methods.matches(methodContext) && arguments.matches(methodContext);
            }

            public String toString() {
                return methods + " & " + arguments;
            }
        });
    }

    /**
     * Takes the methods of the name too.
     */
    public void addMatch(String methodName) {
        // Each call wraps the current matcher and a one-name set into a new group, so repeated
        // calls nest groups, and any earlier argument filter stays inside as one member.
        setMethodMatcher(methodsOf(Arrays.asList(getMethodMatcher(), methodsNamed(methodName))));
    }
}
