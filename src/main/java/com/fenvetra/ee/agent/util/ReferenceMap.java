/*
 * Wraps a ConcurrentClassMap and consults a BoundedAgentCollection, built over this map, before
 * each insert of a new key. Replacing the value of a key already present never asks for room. A
 * new key is stored only if reserve(1) grants it; otherwise nothing is stored and null is
 * returned, just as for an absent key. The constructors differ only in what they pass to the
 * superclass constructor.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$Option;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$ReferenceType;
import com.fenvetra.ee.util.collections.bounded.BoundedBackingStore;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;

import java.util.EnumSet;

/**
 * A concurrent map that may hold its keys or values weakly and holds at most its bound of entries.
 */
public class ReferenceMap<K, V> extends ConcurrentClassMap<K, V> implements BoundedBackingStore {
    private final BoundedAgentCollection bounds;

    public ReferenceMap(int capacity, BoundsPolicy policy, String applicationName, String tierName) {
        super();
        // Built after super() so that the bounds object receives a fully constructed map.
        this.bounds = new BoundedAgentCollection(this, capacity, policy, applicationName, tierName);
    }

    public ReferenceMap(ConcurrentReferenceHashMap$Option option, int capacity, BoundsPolicy policy,
                        String applicationName, String tierName) {
        super(option);
        this.bounds = new BoundedAgentCollection(this, capacity, policy, applicationName, tierName);
    }

    public ReferenceMap(ConcurrentReferenceHashMap$ReferenceType keyType, ConcurrentReferenceHashMap$ReferenceType valueType,
                        int capacity, BoundsPolicy policy, String applicationName, String tierName) {
        super(keyType, valueType);
        this.bounds = new BoundedAgentCollection(this, capacity, policy, applicationName, tierName);
    }

    public ReferenceMap(int initialCapacity, float loadFactor, int concurrencyLevel,
                        ConcurrentReferenceHashMap$ReferenceType keyType, ConcurrentReferenceHashMap$ReferenceType valueType,
                        Object unused, EnumSet<ConcurrentReferenceHashMap$Option> options, int capacity,
                        BoundsPolicy policy, String applicationName, String tierName) {
        super(initialCapacity, keyType, valueType);
        this.bounds = new BoundedAgentCollection(this, capacity, policy, applicationName, tierName);
    }

    @Override
    public V put(K key, V value) {
        if (containsKey(key) || bounds.reserve(1)) {
            return super.put(key, value);
        }
        return null;
    }

    @Override
    public V putIfAbsent(K key, V value) {
        // For a key already present, super.putIfAbsent returns the existing value without any
        // reservation. For a new key that gets no room, null is returned as if the key had been
        // absent.
        if (containsKey(key) || bounds.reserve(1)) {
            return super.putIfAbsent(key, value);
        }
        return null;
    }
}
