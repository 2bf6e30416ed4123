package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;
import com.fenvetra.asm331.org.objectweb.asm.tree.ClassNode;

/**
 * What the class cache knows of a class from its read class node.
 */
class ExitCallCacheObserver extends ClassMetaSource {
    private final ClassNode node;

    ExitCallCacheObserver(ClassNode node, ClassLoader loader) {
        super(loader);
        this.node = node;
    }

    @Override
    ClassMeta resolve() {
        return new ClassMeta(node, loader);
    }

    @Override
    String getName() {
        // The node holds the internal slash form, such as java/lang/String, which becomes
        // java.lang.String.
        return ClassNameUtil.toDotName(node.name);
    }
}
