/*
 * Orders methods by name and then by descriptor, so overloads of the same name sit together; for
 * example, run()V comes before run(I)V because ')' sorts before 'I'.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.tree.MethodNode;

import java.util.Comparator;

class MethodNodeComparator
implements Comparator<MethodNode> {
    final MemberSorter sorter;

    MethodNodeComparator(MemberSorter memberSorter) {
        this.sorter = memberSorter;
    }

    public int compare(MethodNode left, MethodNode right) {
        int result = left.name.compareTo(right.name);
        if (result == 0) {
            result = left.desc.compareTo(right.desc);
        }
        return result;
    }
}
