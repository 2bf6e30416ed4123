/*
 * An immutable key for a method made from its name, return type and argument types, with the hash
 * computed once in the constructor. Two extra Type slots are only stored and returned for callers
 * and take no part in equality.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.Type;

class MethodSignature {
    private String name;
    private Type returnType;
    private Type returnTypeCache;
    /**
     * Kept by reference without copying; changing the array after construction would leave the
     * stored hash stale.
     */
    private final Type[] argTypes;
    private Type[] argTypeCache;
    private int hash = 0;

    MethodSignature(String name, Type returnType, Type[] argTypes) {
        boolean singlePass = RuntimeFlags.singlePass;
        this.name = name;
        this.returnType = returnType;
        this.argTypes = argTypes;
        // The hash XORs the name, the return type text and each argument type text, so argument
        // order does not change it: (IJ)V and (JI)V hash alike, and two equal arguments cancel
        // out, as in (II)V.
        this.hash = name.hashCode() ^ returnType.toString().hashCode();
        Type[] types = argTypes;
        int length = types.length;
        int i = 0;
        while (i < length) {
            Type argType = types[i];
            int current = this.hash;
            this.hash = current ^ argType.toString().hashCode();
            ++i;
            if (singlePass) break;
        }
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean equals(Object object) {
        boolean singlePass = RuntimeFlags.singlePass;
        boolean equal = this == object;
        if (!equal && object instanceof MethodSignature) {
            MethodSignature other = (MethodSignature)object;
            // The cached hashes are compared first as a quick reject; arguments are then compared
            // by position, so same-hash signatures such as (IJ)V and (JI)V still compare unequal.
            equal = this.hash == other.hash && this.name.equals(other.name) && this.returnType.equals(other.returnType);
            if (equal) {
                int length = this.argTypes.length;
                equal = length == other.argTypes.length;
                if (equal) {
                    for (int i = 0; i < this.argTypes.length && equal; ++i) {
                        equal = this.argTypes[i].equals(other.argTypes[i]);
                        if (singlePass) break;
                    }
                }
            }
        }
        return equal;
    }

    void setReturnTypeCache(Type type) {
        this.returnTypeCache = type;
    }

    void setArgTypeCache(Type[] types) {
        this.argTypeCache = types;
    }

    Type getReturnTypeCache() {
        return this.returnTypeCache;
    }

    Type[] getArgTypeCache() {
        return this.argTypeCache;
    }
}
