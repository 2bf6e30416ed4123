package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Binds the methods that a filter selects in the classes of one name.
 */
public class ConfigurableClassRule extends InterceptorRule {
    public ConfigurableClassRule(String className, AbstractRequestFilter methodMatcher) {
        // Exact, dotted class name with the selector that accepts every class, and the false flag.
        super(new DefaultClassMatcher(), new ClassNameFilter(ClassNameFilter.named(className)), false, methodMatcher);
    }
}
