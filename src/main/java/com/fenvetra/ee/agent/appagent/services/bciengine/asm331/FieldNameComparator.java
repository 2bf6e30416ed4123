/*
 * Orders ASM field nodes by name using String.compareTo, which compares UTF-16 code units, so
 * uppercase names sort before lowercase ones.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.tree.FieldNode;

import java.util.Comparator;

class FieldNameComparator implements Comparator<FieldNode>{
	
	final MemberSorter owner;
	
	FieldNameComparator(MemberSorter owner) {
		this.owner = owner;
	}

	public int compare(FieldNode nodeA, FieldNode nodeB) {
		return nodeA.name.compareTo(nodeB.name);
	}
}
