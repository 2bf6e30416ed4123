package com.fenvetra.ee.util;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads a service's classes from the jars and folders added to it, asking its parent first.
 */
public class ServiceClassLoader extends URLClassLoader {

    private final AgentLogger logger;

    public ServiceClassLoader(ClassLoader parent, AgentLogger logger) {
        // Starts with no URLs; lookups go to the parent before these paths.
        super(new URL[0], parent);
        this.logger = logger;
    }

    public void addJar(String jarPath) {
        addJar(jarPath, true, null, true);
    }

    /**
     * Adds the jar, found at its own path when absolute, else under basePath. A missing jar that
     * is required is an error; one that is not is left out.
     */
    public void addJar(String jarName, boolean absolute, String basePath, boolean required) {
        // With no basePath, a relative name resolves against the working directory.
        File jar = absolute || basePath == null ? new File(jarName) : new File(basePath, jarName);
        // A directory fails this test too.
        if (!jar.isFile()) {
            if (required) {
                throw new IllegalArgumentException(jar.getAbsolutePath());
            }
            logger.warn(jar.getAbsolutePath());
            return;
        }
        add(jar);
    }

    public void addDirectory(String directory) {
        // The directory is not checked for existence.
        add(new File(directory));
    }

    private void add(File path) {
        try {
            // toURI ends the URL with / only for a directory that exists; URLClassLoader treats
            // any other URL as a jar.
            addURL(path.toURI().toURL());
            if (logger.isDebugEnabled()) {
                logger.debug(path.getAbsolutePath());
            }
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(path.getAbsolutePath(), e);
        }
    }
}
