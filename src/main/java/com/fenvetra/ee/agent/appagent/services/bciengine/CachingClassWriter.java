package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

/**
 * Base of the fast interceptors whose code the engine writes into the instrumented classes: what the inlined code
 * passes to them, whether they intercept a method or call site, and their name, description and priority.
 */
public abstract class CachingClassWriter extends AFastMethodInterceptor {
    /**
     * One registry is shared by every interceptor class of this kind; getInstance always hands out
     * this same object.
     */
    private static final InterceptorRegistry cachedBindings = new InterceptorRegistry();

    /**
     * @return the bindings whose instrumented code is cached, when the agent caches it
     */
    public static InterceptorRegistry getInstance() {
        return cachedBindings;
    }

    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    /**
     * @return whether the interceptor is written into the method (by its modifiers, flags and names)
     */
    public boolean shouldIntercept(int access, int flags, long serialVersionUID, long fieldIndex, String methodName,
            String newValue, String descriptor) {
        // By default every method is intercepted; subclasses narrow it by overriding.
        return true;
    }

    /**
     * @return whether the interceptor takes the call at the call site
     */
    public boolean matchCallSite(int callSiteId, int subQueryId, long currentTime, long threadId, String className,
            String methodName, String appContext) {
        return true;
    }

    /**
     * @return the order among the interceptors of a method: the higher, the earlier
     */
    public int getPriority() {
        // 0 is the default, so subclasses that return a positive value run ahead of those that
        // don't.
        return 0;
    }

    public String getName() {
        return getClass().getName();
    }

    public String getDescription() {
        return getName();
    }

    public InstructionOwner getInstructionOwner() {
        // Makes a new owner on each call; it shows as the interceptor's name.
        return InstructionOwnerFactory.create(this);
    }
}
