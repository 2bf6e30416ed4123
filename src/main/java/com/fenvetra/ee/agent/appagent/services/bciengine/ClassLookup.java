package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Finds what is known of a class by its name and loader, or by its read class node.
 */
public interface ClassLookup {
    TypeInfo getTypeInfo(String className, ClassLoader loader);

    /**
     * The node is passed as a plain Object; the loader scopes the lookup as in getTypeInfo.
     */
    TypeInfo resolveNode(Object classNode, ClassLoader loader);
}
