/*
 * An ArrayList that asks its BoundedAgentCollection to reserve room before every insertion and
 * skips the insertion when the reservation fails. Removals are inherited unchanged.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.util.collections.bounded.BoundedBackingStore;
import com.fenvetra.ee.util.collections.bounded.BoundedPolicies;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that holds at most its bound of elements.
 */
public class BoundedList<T> extends ArrayList<T> implements BoundedBackingStore {
    private final BoundedAgentCollection bounds;

    /**
     * Delegates with BoundedPolicies.DEFAULT_POLICY as the bounds policy.
     */
    public BoundedList(int capacity, String applicationName, String tierName) {
        this(capacity, BoundedPolicies.DEFAULT_POLICY, applicationName, tierName);
    }

    public BoundedList(int capacity, BoundsPolicy policy, String applicationName, String tierName) {
        this.bounds = new BoundedAgentCollection(this, capacity, policy, applicationName, tierName);
    }

    public BoundedList(int initialCapacity, int capacity, String applicationName, String tierName) {
        super(initialCapacity);
        this.bounds = new BoundedAgentCollection(this, capacity, BoundedPolicies.DEFAULT_POLICY,
                applicationName, tierName);
    }

    public BoundedList(int capacity, String applicationName, String tierName, TransactionMonitor monitor) {
        this.bounds = new BoundedAgentCollection(this, capacity, BoundedPolicies.DEFAULT_POLICY,
                applicationName, tierName, monitor);
    }

    @Override
    public boolean add(T element) {
        // Short-circuit: super.add runs only after reserve(1) succeeds, so a rejected element is
        // never stored and false is returned.
        return bounds.reserve(1) && super.add(element);
    }

    @Override
    public void add(int index, T element) {
        // This overload returns nothing, so a rejected element is dropped with no sign to the
        // caller.
        if (bounds.reserve(1)) {
            super.add(index, element);
        }
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        // The whole batch is reserved at once. If reserve(c.size()) fails, none of c is added,
        // never just a part. With an empty c, reserve(0) is asked and ArrayList.addAll then
        // returns false.
        return bounds.reserve(c.size()) && super.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        // Same all-or-nothing reservation, inserting the batch at index.
        return bounds.reserve(c.size()) && super.addAll(index, c);
    }
}
