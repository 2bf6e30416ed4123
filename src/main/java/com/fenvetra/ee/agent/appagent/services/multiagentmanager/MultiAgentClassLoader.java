package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The class loader of a managed agent: it loads the agent's jars, and what they lack from the host agent.
 */
public class MultiAgentClassLoader extends URLClassLoader {
    /**
     * The class name patterns that a managed agent shares with the host agent; none unless set.
     */
    public static final String[] sharedState = new String[0];

    public MultiAgentClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }

    /**
     * Goes straight to the parent loader, which throws ClassNotFoundException if it lacks the
     * class as well.
     */
    protected Class<?> loadFallbackClass(String className) throws ClassNotFoundException {
        return getParent().loadClass(className);
    }
}
