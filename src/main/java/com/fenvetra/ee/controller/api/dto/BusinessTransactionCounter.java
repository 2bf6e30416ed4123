/*
 * Counts the calls of one business transaction type on one named tier, and renders the tally as a
 * diagnostic property value.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;

/**
 * Counts the calls of a business transaction type on a tier.
 */
public class BusinessTransactionCounter extends DiagnosticEntry {
    private static final long serialVersionUID = 1L;

    private final String tierName;
    private final BusinessTransactionType btType;
    /**
     * Guarded by this object's monitor: increment and getCount are synchronized, so concurrent
     * increments are not lost.
     */
    private long count;

    public BusinessTransactionCounter(String tierName, BusinessTransactionType btType) {
        this.tierName = tierName;
        this.btType = btType;
    }

    public synchronized void increment() {
        count++;
    }

    public synchronized long getCount() {
        return count;
    }

    @Override
    public String toPropertyValue() {
        // Reads through getCount so the count is taken under the lock. For example, tier web, a
        // type whose string form is X, and count 3 give web,X,3.
        return tierName + ',' + btType + ',' + getCount();
    }
}
