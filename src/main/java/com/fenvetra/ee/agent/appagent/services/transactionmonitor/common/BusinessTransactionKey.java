/*
 * Identifies a business transaction by name, entry point type and component id, for use as a map
 * key. Backend rules ride along but take no part in equals, hashCode or toString, so keys that
 * differ only in their rules stand for the same transaction.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.collections.CollectionEquality;

import java.util.List;

/**
 * The identity of a business transaction in the registry: its name, entry point type and component; a transaction
 * that continues others carries the backend rules it came through, which the controller's registration lacks.
 */
public class BusinessTransactionKey {
    private final String name;
    private final TransactionEntryPointType entryPointType;
    private final long componentId;
    /**
     * Null when the key is built with the three-argument constructor.
     */
    private final List<BackendRule> backendRules;

    public BusinessTransactionKey(String name, TransactionEntryPointType entryPointType, long componentId) {
        this(name, entryPointType, componentId, null);
    }

    public BusinessTransactionKey(String name, TransactionEntryPointType entryPointType, long componentId,
                                  List<BackendRule> backendRules) {
        this.name = name;
        this.entryPointType = entryPointType;
        this.componentId = componentId;
        this.backendRules = backendRules;
    }

    public String getName() {
        return name;
    }

    public TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }

    public List<BackendRule> getBackendRules() {
        return backendRules;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BusinessTransactionKey)) {
            return false;
        }
        final BusinessTransactionKey that = (BusinessTransactionKey) o;
        // Compares the same three fields that hashCode mixes, which keeps the two consistent; a
        // key with backend rules equals one without them.
        return componentId == that.componentId && entryPointType == that.entryPointType
                && CollectionEquality.areEqual(name, that.name);
    }

    @Override
    public int hashCode() {
        // A null name or entry point type adds 0 instead of throwing.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (entryPointType != null ? entryPointType.hashCode() : 0);
        // Folds the long id into an int by XOR of its high and low halves, as Long.hashCode does;
        // for id 5 the high half is 0, so this adds 5.
        return 31 * result + (int) (componentId ^ (componentId >>> 32));
    }

    @Override
    public String toString() {
        return name + " " + entryPointType + " " + componentId;
    }
}
