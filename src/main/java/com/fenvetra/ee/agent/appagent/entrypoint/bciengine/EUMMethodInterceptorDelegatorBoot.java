/*
 * Creates the kernel's EUM delegator by reflection on first use, through the fast registry's
 * newInstance helper, and forwards injector registration to it.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

/**
 * Boot-side access to the EUM delegator that the kernel implements, with which page injectors register.
 */
public final class EUMMethodInterceptorDelegatorBoot {
    private static final String DEFAULT_IMPLEMENTATION =
            "com.fenvetra.ee.agent.appagent.kernel.bootimpl.EUMMethodInterceptorDelegatorImpl";
    private static volatile IEUMMethodInterceptorDelegator delegator;

    private EUMMethodInterceptorDelegatorBoot() {
    }

    public static IEUMMethodInterceptorDelegator getRegisteredImplementation() {
        if (delegator == null) {
            // If loading fails, an IllegalStateException is thrown and nothing is stored, so the
            // next call tries again.
            delegator = (IEUMMethodInterceptorDelegator) FastInterceptorClassRegistryBoot.newInstance(DEFAULT_IMPLEMENTATION);
        }
        return delegator;
    }

    public static Object register(EUMMethodInterceptorDelegatorBoot$Injector injector) {
        return getRegisteredImplementation().register(injector);
    }
}
