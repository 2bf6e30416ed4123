package com.fenvetra.ee.agent.appagent.services.logmonitoring.guidmonitor;

/**
 * Which class loader loads the GUID tracker class: the thread's context class loader, or the class loader of the
 * business object.
 */
public enum ClassLoaderStrategy {
    CONTEXT_CLASS_LOADER,
    OBJECT_CLASS_LOADER;

    /**
     * Static and mutable, shared by both constants.
     */
    public static int tamperFlag;
}
