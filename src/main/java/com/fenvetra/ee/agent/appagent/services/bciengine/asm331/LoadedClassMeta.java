package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

/**
 * What the class cache knows of a loaded class, read from the class (and its class file, for its annotations).
 */
class LoadedClassMeta extends ClassMetaSource {
    private final Class<?> type;
    private final byte[] bytes;

    LoadedClassMeta(Class<?> type) {
        this(type, null);
    }

    LoadedClassMeta(Class<?> type, byte[] bytes) {
        // Class.getClassLoader returns null for bootstrap classes, so the loader can be null.
        super(type.getClassLoader());
        this.type = type;
        this.bytes = bytes;
    }

    @Override
    ClassMeta resolve() {
        return new ClassMeta(type, bytes);
    }

    @Override
    String getName() {
        // Class.getName gives dotted names, and for arrays forms like [Ljava.lang.String;.
        return type.getName();
    }
}
