package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * Holds the class descriptor cache that the web service interceptors share.
 */
public final class ClassDescriptorCacheFactory {
    /**
     * One cache per loading of this class, shared by all the interceptors.
     */
    private static final ClassDescriptorCache instance = new ClassDescriptorCache();

    private ClassDescriptorCacheFactory() {
    }

    public static ClassDescriptorCache getInstance() {
        return instance;
    }
}
