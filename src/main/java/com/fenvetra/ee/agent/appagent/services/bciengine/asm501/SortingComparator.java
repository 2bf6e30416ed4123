/*
 * Orders method nodes by name and then by descriptor, which gives the distinct methods of one
 * class a strict order because a class file cannot hold two methods that share both.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.tree.MethodNode;

import java.util.Comparator;

class SortingComparator implements Comparator<MethodNode> {

    final MethodNodeSorter owner;
    
    SortingComparator(final MethodNodeSorter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(MethodNode left, MethodNode right) {
        int result = left.name.compareTo(right.name);
        if (result == 0) {
            result = left.desc.compareTo(right.desc);
        }
        return result;
    }

}
