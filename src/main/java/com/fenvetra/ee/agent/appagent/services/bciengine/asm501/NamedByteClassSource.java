/*
 * Supplies class metadata from raw class file bytes under a given name: resolve builds a fresh
 * ClassInfo from the name, bytes and loader on each call, and getName returns the name in dotted
 * form.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;

class NamedByteClassSource extends ClassInfoSource {
    private final String name;
    private final byte[] bytes;

    NamedByteClassSource(String name, byte[] bytes, ClassLoader loader) {
        super(loader);
        this.name = name;
        this.bytes = bytes;
    }

    @Override
    ClassInfo resolve() {
        return new ClassInfo(this.name, this.bytes, this.loader);
    }

    @Override
    String getName() {
        return ClassNameUtil.toDotName(this.name);
    }
}
