package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.Arrays;

/**
 * A binding that merges implementation classes into the classes that its rule matches: the methods of each
 * implementation class (internal name) take the place of the methods of the interface (internal name) beside it.
 */
public class MethodRuleTransformer extends InterceptorBinding {
    private final String[] interfaceNames;
    private final String[] implementationNames;

    public MethodRuleTransformer(ClassMatcher2 classFilter, RuleHandler handler, MethodFilter action,
            String[] interfaceNames, String[] implementationNames) {
        // There is no interceptor class. getName, prepare and validate are overridden so the null
        // interceptor is never used.
        super(new InterceptorRule(classFilter, handler, action, new DefaultMethodMatcher()), null);
        this.interfaceNames = interfaceNames;
        this.implementationNames = implementationNames;
    }

    public String[] getInterfaceNames() {
        return interfaceNames;
    }

    public String[] getImplementationNames() {
        return implementationNames;
    }

    public String getName() {
        // Named after the transformer class, since there is no interceptor class to name it.
        return getClass().getName();
    }

    /**
     * Nothing is registered; the inherited prepare would fail validation on the null interceptor.
     */
    public void prepare() {
    }

    public void validate() {
    }

    public boolean equals(Object o) {
        if (!(o instanceof MethodRuleTransformer)) {
            return false;
        }
        MethodRuleTransformer t = (MethodRuleTransformer) o;
        return getRule().equals(t.getRule()) && Arrays.equals(interfaceNames, t.interfaceNames)
                && Arrays.equals(implementationNames, t.implementationNames);
    }

    public int hashCode() {
        // Leaves out the interface names; transformers that are equal still hash alike.
        return getRule().hashCode() * 31 + Arrays.hashCode(implementationNames);
    }

    public String toString() {
        return Arrays.toString(implementationNames) + " -> " + getRule();
    }
}
