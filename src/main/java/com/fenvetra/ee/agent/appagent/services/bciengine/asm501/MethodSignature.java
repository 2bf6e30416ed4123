/*
 * Identifies a method by name and descriptor so it can serve as a hash key; owner is kept for
 * callers but ignored by hashCode and equals, so methods of different classes with the same name
 * and descriptor compare equal.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.ee.util.string.StringUtil;

class MethodSignature {

    final ClassInfo owner;
    private final String name;

    private final String descriptor;

    private final int hash;

    MethodSignature(ClassInfo owner, String name, String descriptor) {
        this.owner = owner;
        this.name = name;
        this.descriptor = descriptor;
        // Computed once; a null name or descriptor throws here.
        this.hash = name.hashCode() ^ descriptor.hashCode();
    }

    @Override
	public int hashCode() {
        return hash;
    }

    @Override
	public boolean equals(Object m) {
        boolean res = (this == m);
        if (!res && m instanceof MethodSignature) {
            MethodSignature ms = (MethodSignature) m;
            // Comparing the stored hashes first rejects most mismatches before any string
            // comparison.
            res = hash == ms.hash && StringUtil.equalsNullSafe2(name, ms.name)
                    && StringUtil.equalsNullSafe2(descriptor, ms.descriptor);
        } //end if not this
        return res;
    }

    String getName() {
        return name;
    }

    String getDescriptor() {
        return descriptor;
    }
}
