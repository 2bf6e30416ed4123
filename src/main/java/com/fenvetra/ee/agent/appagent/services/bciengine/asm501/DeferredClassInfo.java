/*
 * Holds a class's name, signature, interfaces, modifiers and method signatures, and builds a
 * ClassInfo from them only when resolve is called. Nothing is cached, so each call creates a new
 * ClassInfo sharing the same stored arrays and collection.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;

import java.util.Collection;

class DeferredClassInfo extends ClassInfoSource
{
    private final String className;
    private final String signature;
    private final String interfaces[];
    private final int modifiers;
    private final Collection<MethodSignature> attributes;

    DeferredClassInfo(String className, String signature, String interfaces[], int modifiers, Collection<MethodSignature> attributes, ClassLoader loader)
    {
        super(loader);
        this.className = className;
        this.signature = signature;
        this.interfaces = interfaces;
        this.modifiers = modifiers;
        this.attributes = attributes;
    }

    @Override
    ClassInfo resolve()
    {
        return new ClassInfo(className, signature, interfaces, modifiers, attributes, loader);
    }

    @Override
    String getName()
    {
        // Converts the stored name to dot form on every call.
        return ClassNameUtil.toDotName(className);
    }
}
