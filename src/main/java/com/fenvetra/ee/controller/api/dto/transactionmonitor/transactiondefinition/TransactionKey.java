package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.AsyncExitPointRegistry;

/**
 * This class represents a reference to a business transaction.
 * 
 */
public class TransactionKey {
    private String name;
    private long   numericId;
    private boolean useNumericId;
    private boolean enabled = true;

    /**
     * Creates a key by name. The enabled flag is set according to whether
     * the name is an async exit point.
     * @param name See {@link #getName()}
     */
    public TransactionKey(String name) {
        this.name = name;
        this.useNumericId = false;
        
        this.enabled = AsyncExitPointRegistry.isAsyncExitPoint(name);
    }

    public TransactionKey(long numericId) {
        this.numericId = numericId;
        this.useNumericId = true;
        this.enabled = true;
    }

    public TransactionKey() {
    }

    public TransactionKey copy() {
        TransactionKey copy = new TransactionKey();
        copy.setName(this.getName());
        copy.setNumericId(this.getNumericId());
        copy.setUseNumericId(this.isUseNumericId());
        copy.setEnabled(this.isEnabled());
        return copy;
    }

    /**
     * A name to represent the transaction
     * @return The name of this transaction.
     */
    public String getName() {
        return name;
    }

    /**
     * A name to represent the transaction
     * @param name A name for this transaction
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The numeric id of the transaction
     * @return the numeric id of this transaction.
     */
    public long getNumericId() {
        return numericId;
    }

    /**
     * The numeric id of the transaction
     * @param numericId The numeric id of this transaction.
     */
    public void setNumericId(long numericId) {
        this.numericId = numericId;
    }

    /**
     * If true, then the numeric id should be used to uniquely generate the transaction name. Otherwise the
     * name will be used.
     * @return If true, then the numeric id should be used to uniquely generate the transaction name
     */
    public boolean isUseNumericId() {
        return useNumericId;
    }

    /**
     * If true, then the numeric id should be used to uniquely generate the transaction name. Otherwise the
     * name will be used.
     * @param useNumericId If true, then the numeric id should be used to uniquely generate the transaction name
     */
    public void setUseNumericId(boolean useNumericId) {
        this.useNumericId = useNumericId;
    }

    /**
     * Return a quick representation of this key
     * @return a quick representation of this key
     */
    public String toString() {
        return this.useNumericId ? String.valueOf(numericId) : name;
    }

    /**
     * Whether or not this point is enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets enabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int hashCode() {
        Object key = this.name;
        if (this.useNumericId) {
            key = this.numericId;
        }
        return APersistentObject.calculateHashCode(key);
    }

    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }

        if (!(o instanceof TransactionKey)) {
            return false;
        }

        TransactionKey other = (TransactionKey)o;

        if (other.useNumericId != this.useNumericId) {
            return false;
        } else if (this.useNumericId) {
            return this.numericId == other.numericId;
        } else {
            return this.name.equals(other.name);
        }
    }
}
