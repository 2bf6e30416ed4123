package com.fenvetra.ee.agent.appagent.kernel.classloader;

import java.net.URL;

/**
 * The agent class loader of the JVMs that load classes in parallel: each class name loads under its own lock.
 */
class ParallelAgentClassLoader extends AgentClassLoader {

    static {
        // Counts only for instances made afterward; without it getClassLoadingLock returns this
        // loader, serializing all loads.
        ClassLoader.registerAsParallelCapable();
    }

    ParallelAgentClassLoader(URL[] url, ClassLoader parent, String directory) {
        super(url, parent, directory);
    }

    ParallelAgentClassLoader(URL[] url, String directory) {
        super(url, directory);
    }

    @Override
    protected Class<?> doLoadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Per-name lock: different classes load concurrently, while two loads of one name wait on
        // each other.
        synchronized (getClassLoadingLock(name)) {
            return loadClassWithParent(name, resolve);
        }
    }

    /**
     * No static field of this JVM's ClassLoader holds the bootstrap class loader.
     */
    @Override
    protected String[] getBootstrapLoaderFieldNames() {
        return new String[0];
    }
}
