package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.tree.ClassNode;

import java.util.Collections;

/**
 * Puts the fields of a class in name order and its methods in name and descriptor order, so that a class that is
 * rewritten more than once comes out the same.
 */
class MemberSorter {
    private final ClassNode classNode;
    private final ClassLoader loader;

    MemberSorter(ClassNode classNode, ClassLoader loader) {
        this.classNode = classNode;
        this.loader = loader;
    }

    ClassLoader getLoader() {
        return loader;
    }

    /**
     * The ASM 3 tree lists are raw, hence the unchecked sort.
     */
    @SuppressWarnings("unchecked")
    void sort() {
        // Sorts the node's own lists in place; the comparators reach the loader through this
        // sorter.
        Collections.sort(classNode.fields, new FieldNameComparator(this));
        Collections.sort(classNode.methods, new MethodNodeComparator(this));
    }
}
