/*
 * Holds one registry, either set explicitly or built from a default class name on first lookup,
 * and forwards the bind, lookup and collection-capture calls to it. newInstance is the reflective
 * helper the other boot classes share.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

/**
 * Boot-side access to the registry of fast interceptor instances that the kernel implements.
 */
public final class FastInterceptorClassRegistryBoot {
    private static final String DEFAULT_IMPLEMENTATION =
            "com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry";
    private static volatile IFastInterceptorClassRegistry registry;

    private FastInterceptorClassRegistryBoot() {
    }

    /**
     * A registry set here before the first lookup means the default class is never loaded; setting
     * null brings back creation on next use.
     */
    public static void setRegisteredImplementation(IFastInterceptorClassRegistry implementation) {
        registry = implementation;
    }

    public static IFastInterceptorClassRegistry getRegisteredImplementation() {
        if (registry == null) {
            registry = (IFastInterceptorClassRegistry) newInstance(DEFAULT_IMPLEMENTATION);
        }
        return registry;
    }

    public static void bindFastInterceptorInstance(IFastMethodInterceptor interceptor) {
        getRegisteredImplementation().bindFastInterceptorInstance(interceptor);
    }

    public static IFastMethodInterceptor getFastInterceptorInstance(int id) {
        return getRegisteredImplementation().getFastInterceptorInstance(id);
    }

    public static void setDisableCollectionCaptureInstrumentation(boolean disable) {
        getRegisteredImplementation().setDisableCollectionCaptureInstrumentation(disable);
    }

    /**
     * Every Exception from loading, the no-arg constructor lookup or the constructor itself comes
     * out wrapped in an IllegalStateException.
     */
    static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
