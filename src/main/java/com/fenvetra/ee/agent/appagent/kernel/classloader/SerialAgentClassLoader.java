package com.fenvetra.ee.agent.appagent.kernel.classloader;

import java.net.URL;

/**
 * The agent class loader of the older JVMs: one class loads at a time.
 */
class SerialAgentClassLoader extends AgentClassLoader {

    SerialAgentClassLoader(URL[] url, ClassLoader parent, String directory) {
        super(url, parent, directory);
    }

    SerialAgentClassLoader(URL[] url, String directory) {
        super(url, directory);
    }

    @Override
    protected Class<?> doLoadClass(String name, boolean resolve) throws ClassNotFoundException {
        // One lock for the whole loader: loads of any two names wait on each other, as on loaders
        // not registered parallel-capable.
        synchronized (this) {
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
