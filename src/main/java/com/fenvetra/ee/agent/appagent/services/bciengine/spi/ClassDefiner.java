package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Defines a class that it generates into a class loader.
 */
public interface ClassDefiner {
    void defineClass(ClassLoader loader);
}
