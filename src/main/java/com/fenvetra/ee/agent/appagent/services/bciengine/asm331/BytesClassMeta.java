package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;

/**
 * What the class cache knows of a class read from its class file.
 */
class BytesClassMeta extends ClassMetaSource {
    private final String className;
    private final byte[] bytes;

    BytesClassMeta(String className, byte[] bytes, ClassLoader loader) {
        super(loader);
        this.className = className;
        this.bytes = bytes;
    }

    @Override
    ClassMeta resolve() {
        // A new ClassMeta is built from the bytes on each call; the name goes in as given, while
        // getName dots it.
        return new ClassMeta(className, bytes, loader);
    }

    @Override
    String getName() {
        return ClassNameUtil.toDotName(className);
    }
}
