/*
 * Packages a discovery run's result as two arrays: counts per entry point type, and the discovered
 * transactions. Each setter stores the caller's array reference, and the getter returns that same
 * reference.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import java.util.Arrays;

/**
 * Transient BT discovery result DTO
 */
public class TransientBTDiscoveryResult implements ITransientOperationResult {

    private static final long serialVersionUID = 1L;

    private EntryPointTypeAndCount[] summary;
    private TransientBTInfo[] transientBTInfos;

    public TransientBTInfo[] getTransientBTInfos() {
        return transientBTInfos;
    }

    public void setTransientBTInfos(TransientBTInfo[] transientBTInfos) {
        this.transientBTInfos = transientBTInfos;
    }

    public EntryPointTypeAndCount[] getSummary() {
        return summary;
    }

    public void setSummary(EntryPointTypeAndCount[] summary) {
        this.summary = summary;
    }

    private static final String[] toStringLabels = new String[] {
            // 0
            "".intern(),
            // 1
            "".intern() };

    @Override
    public String toString() {
        // Arrays.toString prints "null" for an unset array, so toString can be called before
        // either setter.
        return toStringLabels[1] + Arrays.toString(summary) + toStringLabels[0] + Arrays.toString(transientBTInfos) + '}';
    }

}
