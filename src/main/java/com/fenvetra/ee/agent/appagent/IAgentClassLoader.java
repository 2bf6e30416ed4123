/*
 * Declares what the agent's class loader offers: reading a bootstrap resource, defining a
 * generated class from bytes in a protection domain, and a try-lock with its release.
 */
package com.fenvetra.ee.agent.appagent;

import java.io.InputStream;
import java.security.ProtectionDomain;

/**
 * The class loader of the agent's own classes.
 */
public interface IAgentClassLoader {

    public InputStream getBootstrapResource(String name) throws Throwable;

    public void defineGeneratedClass(String className, byte[] classBytes, ProtectionDomain domain);

    public boolean tryToLock();

    public void releaseLock();
}
