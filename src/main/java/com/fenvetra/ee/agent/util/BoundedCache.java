/*
 * A concurrent map, built on SafeMap, that asks its BoundedAgentCollection for room before it
 * stores each new key. Replacing the value of a present key needs no room, while a new key
 * reserves a slot and is not stored when the reservation fails. The constructors differ in what
 * they pass to the bound: a policy (BoundedPolicies.DEFAULT_POLICY unless one is given),
 * application and tier names, and a monitor. setCapacity and setMaxSize both change the same bound
 * while the map is in use.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.util.collections.bounded.BoundedBackingStore;
import com.fenvetra.ee.util.collections.bounded.BoundedPolicies;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.util.Map;

/**
 * A concurrent map that holds at most its bound of entries; what it does with an entry past the bound is its
 * bounds policy. The application and tier name a bound that the agent's settings may override.
 */
public class BoundedCache<K, V> extends SafeMap<K, V> implements BoundedBackingStore {
    public static int flowFlag;

    /**
     * Built with this map as its backing store, it decides whether a new entry may be added.
     */
    private final BoundedAgentCollection bounds;

    public BoundedCache(int capacity, String applicationName, String tierName) {
        this(capacity, BoundedPolicies.DEFAULT_POLICY, applicationName, tierName, null);
    }

    public BoundedCache(int capacity, String applicationName, String tierName, Object monitor) {
        this(capacity, BoundedPolicies.DEFAULT_POLICY, applicationName, tierName, monitor);
    }

    public BoundedCache(int capacity, BoundsPolicy policy, String applicationName, String tierName) {
        this(capacity, policy, applicationName, tierName, null);
    }

    /**
     * Only this constructor and the one taking two ints size the underlying map; the others use
     * SafeMap's default size.
     */
    public BoundedCache(int initialCapacity, int capacity, String applicationName, String tierName, Object monitor) {
        super(initialCapacity);
        this.bounds = new BoundedAgentCollection(this, capacity, BoundedPolicies.DEFAULT_POLICY,
                applicationName, tierName, monitorOf(monitor));
    }

    public BoundedCache(int capacity, BoundsPolicy policy, String applicationName, String tierName, Object monitor) {
        this.bounds = new BoundedAgentCollection(this, capacity, policy, applicationName, tierName, monitorOf(monitor));
    }

    public BoundedCache(int capacity, BoundsPolicy policy) {
        this.bounds = new BoundedAgentCollection(this, capacity, policy);
    }

    public BoundedCache(int initialCapacity, int capacity) {
        super(initialCapacity);
        this.bounds = new BoundedAgentCollection(this, capacity);
    }

    /**
     * Any object that is not a TransactionMonitor, null included, becomes null, so callers can
     * pass a monitor of any type.
     */
    private static TransactionMonitor monitorOf(Object monitor) {
        return monitor instanceof TransactionMonitor ? (TransactionMonitor) monitor : null;
    }

    public BoundedAgentCollection getBounds() {
        return bounds;
    }

    public void setCapacity(int capacity) {
        bounds.setMaxSize(capacity);
    }

    public void setMaxSize(int capacity) {
        bounds.setMaxSize(capacity);
    }

    public int getCount() {
        return size();
    }

    @Override
    public V put(K key, V value) {
        // A key already present only has its value replaced, so it takes no slot. A new key is
        // stored only if reserve(1) grants a slot; otherwise nothing is stored and null is
        // returned.
        if (containsKey(key) || bounds.reserve(1)) {
            return super.put(key, value);
        }
        return null;
    }

    @Override
    public V putIfAbsent(K key, V value) {
        // Same rule as put. When the key is present, super.putIfAbsent keeps the existing value
        // and returns it.
        if (containsKey(key) || bounds.reserve(1)) {
            return super.putIfAbsent(key, value);
        }
        return null;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        // Goes entry by entry through put, so each new key is checked against the bound. For
        // example, with five new keys and reserve granting only three slots, the first three in
        // iteration order are stored and the rest are skipped, while the stored ones stay.
        for (Map.Entry<? extends K, ? extends V> e : m.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }
}
