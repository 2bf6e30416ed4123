package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Finds what is known of a class by its name and loader.
 */
public interface ClassInfoLookup {
    /**
     * The loader tells apart classes of the same name loaded by different loaders.
     */
    TypeInfo findTypeInfo(String name, ClassLoader loader);
}
