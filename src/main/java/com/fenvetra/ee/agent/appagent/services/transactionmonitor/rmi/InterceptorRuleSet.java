/*
 * Keeps an owner, a name and a list of bindings together. Static accessors read the list and build
 * a display name from the owner's class and the name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of interceptor bindings that a plug-in installs in one instrumentation session.
 */
final class InterceptorRuleSet {
    private final Object owner;
    private final String name;
    private final List<InterceptorBinding> bindings;

    InterceptorRuleSet(Object owner, String name, List<InterceptorBinding> bindings) {
        this.owner = owner;
        this.name = name;
        // A null list becomes an empty one, so getBindings never returns null; a given list is
        // kept as is, not copied.
        this.bindings = bindings != null ? bindings : new ArrayList<InterceptorBinding>();
    }

    static List<InterceptorBinding> getBindings(InterceptorRuleSet ruleSet) {
        return ruleSet.bindings;
    }

    static String getName(InterceptorRuleSet ruleSet) {
        // Example: an owner of class Foo and the name "rules" give "Foo rules".
        return ruleSet.owner.getClass().getSimpleName() + " " + ruleSet.name;
    }
}
