package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Binds an interceptor to the methods that a class name matcher, or a method matcher, selects; a method name set
 * before the rule is sealed narrows the methods to those of that name.
 */
public class InterceptionRule extends InterceptorBinding {
    private String methodName;
    private boolean sealed;

    public InterceptionRule(ClassNameMatcher matcher, Class<?> interceptor) {
        super(new InterceptorRule(new DefaultClassMatcher(), matcher, new DefaultInstrumentationAction(),
                matcher.getMethods()), interceptor);
    }

    public InterceptionRule(MethodMatcher matcher, Class<?> interceptor) {
        // Without a class name the method matcher alone picks the methods. A DefaultHandler also
        // makes the binding not name based.
        super(new InterceptorRule(new DefaultClassMatcher(), matcher.getClassName() == null ? new DefaultHandler()
                : new ClassNameFilter(ClassNameFilter.named(matcher.getClassName())),
                new DefaultInstrumentationAction(), matcher), interceptor);
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * Completes the rule: from now on it selects only the methods of its method name, if one was set.
     */
    public void seal() {
        // A second seal returns here; otherwise it would wrap the method matcher in a second name
        // test.
        if (sealed) {
            return;
        }
        sealed = true;
        if (methodName != null) {
            // The current matcher is read before it is replaced, so the new one keeps its test. A
            // name set after sealing no longer changes matching.
            final AbstractRequestFilter methods = getRule().getMethodMatcher();
            final NameMatcher name = new NameMatcher(methodName);
            getRule().setMethodMatcher(new AbstractRequestFilter() {
                public boolean matches(MethodContext methodContext) {
                    return name.matches(methodContext) && methods.matches(methodContext);
                }
            });
        }
    }

    public boolean isSealed() {
        return sealed;
    }
}
