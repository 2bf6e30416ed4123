/*
 * Supplies class metadata from an already parsed ASM ClassNode: resolve wraps the node and the
 * stored loader in a new ClassInfo on each call, and getName turns the node's internal name into
 * dotted form.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;

class ClassNodeSource extends ClassInfoSource {
    private final ClassNode node;

    ClassNodeSource(ClassNode node, ClassLoader loader) {
        super(loader);
        this.node = node;
    }

    @Override
    ClassInfo resolve() {
        return new ClassInfo(this.node, this.loader);
    }

    @Override
    String getName() {
        return ClassNameUtil.toDotName(this.node.name);
    }
}
