/*
 * Supplies class metadata for a Class object, optionally with its bytes: the loader comes from the
 * class itself, resolve wraps the class and bytes in a ClassInfo, and getName returns the runtime
 * class name.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

class ReflectedClassSource extends ClassInfoSource {
    private final Class<?> type;
    private byte[] bytes;

    ReflectedClassSource(Class<?> type) {
        // Without bytes, null is passed on to ClassInfo through the other constructor.
        this(type, null);
    }

    ReflectedClassSource(Class<?> type, byte[] bytes) {
        super(type.getClassLoader());
        this.type = type;
        this.bytes = bytes;
    }

    @Override
    ClassInfo resolve() {
        return new ClassInfo(this.type, this.bytes);
    }

    @Override
    String getName() {
        return this.type.getName();
    }
}
