package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.MethodNode;

import java.util.Collections;
import java.util.List;

/**
 * Puts the methods of a class in name and descriptor order, or a list of methods in descriptor order.
 */
class MethodNodeSorter {
    private final ClassNode classNode;

    MethodNodeSorter(ClassNode classNode) {
        this.classNode = classNode;
    }

    void sort() {
        // Sorts the class's own method list in place, so the class is written with its methods in
        // the new order.
        Collections.sort(classNode.methods, new SortingComparator(this));
    }

    void sortByDescriptor(List<MethodNode> methods) {
        // Sorts the given list in place and leaves the class's methods alone.
        Collections.sort(methods, new DescComparator(this));
    }
}
