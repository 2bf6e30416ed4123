/*
 * Orders ASM method nodes by descriptor text alone using String.compareTo; names are ignored, so
 * equal descriptors compare as 0.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.tree.MethodNode;

import java.util.Comparator;

class MethodDescComparator implements Comparator<MethodNode> {
	
	final MemberSorter owner;
	
	MethodDescComparator(MemberSorter owner) {
		this.owner = owner;
	}
	
	public int compare(MethodNode nodeA, MethodNode nodeB) {
		return nodeA.desc.compareTo(nodeB.desc);
	}
}
