/*
 * Holds a class's description as given, with no class file, and turns it into a class cache entry
 * when resolved.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodKey;

import java.util.ArrayList;
import java.util.Collection;

/**
 * What the class cache knows of a class from its description: its name, super class, interfaces, modifiers and
 * methods.
 */
class DescriptorClassMeta extends ClassMetaSource {
    private final String className;
    private final String superName;
    private final String[] interfaces;
    private final int access;
    private final Collection<ExtraRef> methods;

    DescriptorClassMeta(String className, String superName, String[] interfaces, int access,
            Collection<ExtraRef> methods, ClassLoader loader) {
        super(loader);
        this.className = className;
        this.superName = superName;
        this.interfaces = interfaces;
        this.access = access;
        this.methods = methods;
    }

    @Override
    ClassMeta resolve() {
        // A null method collection stays null. Otherwise its entries are copied into a new list,
        // so later changes to the given collection do not reach the entry.
        return new ClassMeta(className, superName, interfaces, access,
                methods == null ? null : new ArrayList<MethodKey>(methods), loader);
    }

    @Override
    String getName() {
        return ClassNameUtil.toDotName(className);
    }
}
