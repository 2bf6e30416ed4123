/*
 * Orders method nodes by descriptor string alone, so methods with different names but equal
 * descriptors compare as equal.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.tree.MethodNode;

import java.util.Comparator;

class DescComparator implements Comparator<MethodNode> {

    final MethodNodeSorter owner;
    
    DescComparator(final MethodNodeSorter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(MethodNode left, MethodNode right) {
        return left.desc.compareTo(right.desc);
    }

}
