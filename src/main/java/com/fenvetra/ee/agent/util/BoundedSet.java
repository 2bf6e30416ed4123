/*
 * A HashSet that reserves room from its BoundedAgentCollection only for elements it does not
 * already hold. The widest constructor also hands a bounds policy, a transaction monitor and the
 * agent configuration to the bound.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.util.collections.bounded.BoundedBackingStore;
import com.fenvetra.ee.util.collections.bounded.BoundedPolicies;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;

import java.util.Collection;
import java.util.HashSet;

/**
 * A set that holds at most its bound of elements.
 */
public class BoundedSet<T> extends HashSet<T> implements BoundedBackingStore {
    private final BoundedAgentCollection bounds;

    public BoundedSet(int capacity, String applicationName, String tierName) {
        this.bounds = new BoundedAgentCollection(this, capacity, BoundedPolicies.DEFAULT_POLICY,
                applicationName, tierName);
    }

    public BoundedSet(int initialCapacity, int capacity, String applicationName, String tierName) {
        super(initialCapacity);
        this.bounds = new BoundedAgentCollection(this, capacity, BoundedPolicies.DEFAULT_POLICY,
                applicationName, tierName);
    }

    /**
     * The only constructor that passes the agent configuration on to the bound.
     */
    public BoundedSet(int initialCapacity, int capacity, BoundsPolicy policy, String applicationName, String tierName,
                      TransactionMonitor monitor, AgentConfiguration configuration) {
        super(initialCapacity);
        this.bounds = new BoundedAgentCollection(this, capacity, policy, applicationName, tierName, monitor,
                configuration);
    }

    @Override
    public boolean add(T element) {
        // An element already in the set skips reserve and reaches super.add, which returns false.
        // A new element is added only if reserve(1) succeeds, so duplicates never use up the
        // bound.
        return (contains(element) || bounds.reserve(1)) && super.add(element);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        boolean changed = false;
        for (T element : c) {
            // Adds one element at a time. With room for two of five new elements, the two that
            // reserve grants are added and the rest are dropped; the result is true if any element
            // was added.
            changed |= add(element);
        }
        return changed;
    }
}
