package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

/**
 * Where the class cache gets what it knows of a class that it has not cached: its name, and how to read it.
 */
abstract class ClassMetaSource {
    /**
     * Can be null: Class.getClassLoader returns null for bootstrap classes.
     */
    final ClassLoader loader;

    protected ClassMetaSource(ClassLoader loader) {
        this.loader = loader;
    }

    abstract ClassMeta resolve();

    abstract String getName();
}
