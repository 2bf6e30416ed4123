package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Tells the kinds of class loaders that the loader filter applies to: the application's, not the agent's own.
 */
public final class ClassLoaderSupport {
    private ClassLoaderSupport() {
    }

    public static boolean isSupportedLoaderType(Class<?> loaderClass) {
        // Every loader type counts as supported except the agent's own loader classes.
        return !LoaderTypes.isAgentLoaderClass(loaderClass);
    }
}
