/*
 * Follows the same pattern as the fast registry's boot class. A registry that was set explicitly
 * wins; otherwise one is built by reflection on first use. The static bind and description calls
 * forward to it.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

/**
 * Boot-side access to the interceptor class registry that the kernel implements.
 */
public final class InterceptorClassRegistryBoot {
    private static final String DEFAULT_IMPLEMENTATION =
            "com.fenvetra.ee.agent.appagent.kernel.bootimpl.InterceptorClassRegistry";
    private static volatile IInterceptorClassRegistry registry;

    private InterceptorClassRegistryBoot() {
    }

    public static void setRegisteredImplementation(IInterceptorClassRegistry implementation) {
        registry = implementation;
    }

    public static IInterceptorClassRegistry getRegisteredImplementation() {
        if (registry == null) {
            registry = (IInterceptorClassRegistry) FastInterceptorClassRegistryBoot.newInstance(DEFAULT_IMPLEMENTATION);
        }
        return registry;
    }

    /**
     * Erasure means this cast isn't checked at run time, so a class of any type passes unchanged
     * to the registry.
     */
    @SuppressWarnings("unchecked")
    public static void bindClass(String key, Class<?> interceptorClass) {
        getRegisteredImplementation().bindClass(key, (Class<? extends AMethodInterceptor>) interceptorClass);
    }

    @SuppressWarnings("unchecked")
    public static String getInterceptorDescription(Class<?> interceptorClass) {
        return getRegisteredImplementation()
                .getInterceptorDescription((Class<? extends AMethodInterceptor>) interceptorClass);
    }
}
