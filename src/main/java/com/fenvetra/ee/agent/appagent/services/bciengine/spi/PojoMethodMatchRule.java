package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Binds the methods of one name in the classes that a class rule handles.
 */
public class PojoMethodMatchRule extends InterceptorRule {
    /**
     * Class matcher and action are always the defaults; only the method name and class rule vary.
     */
    public PojoMethodMatchRule(String methodName, PojoClassRule classRule) {
        super(new DefaultClassMatcher(), classRule, new DefaultInstrumentationAction(), methodsNamed(methodName));
    }
}
