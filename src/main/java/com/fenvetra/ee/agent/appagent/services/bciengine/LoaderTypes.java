/*
 * Tells whether a loader class is IAgentClassLoader or a subtype of it; both methods give the same
 * answer.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.IAgentClassLoader;

/**
 * Tells the agent's own class loaders from the application's.
 */
public final class LoaderTypes {
    private LoaderTypes() {
    }

    public static boolean isAgentLoaderClass(Class<?> loaderClass) {
        // A null loaderClass throws NullPointerException.
        return IAgentClassLoader.class.isAssignableFrom(loaderClass);
    }

    public static boolean isLoaderType(Class<?> loaderClass) {
        return isAgentLoaderClass(loaderClass);
    }
}
