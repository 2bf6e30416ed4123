package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.InputStream;

/**
 * Opens the class files (resources) that one class loader serves.
 */
public class LoaderResources {
    private final ClassLoader loader;
    private final Logger logger;

    public LoaderResources(ClassLoader loader, Logger logger) {
        this.loader = loader;
        this.logger = logger;
    }

    /**
     * @return the resource of the (slashed) name, or null when the loader does not serve it
     */
    public InputStream open(String name) {
        try {
            return loader.getResourceAsStream(name);
        } catch (RuntimeException e) {
            // Guarded so the message string is only built when debug is on.
            if (logger.isDebugEnabled()) {
                logger.debug(name + " @ " + loader, e);
            }
            return null;
        }
    }

    /**
     * The same as open.
     */
    public InputStream openResource(String name) {
        return open(name);
    }
}
