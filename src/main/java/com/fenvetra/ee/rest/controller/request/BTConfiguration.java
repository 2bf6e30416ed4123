/*
 * Holds business transaction settings as a serializable bean: async transaction config ids, data
 * gatherer ids, snapshot policy, request thresholds, SLA and an EUM flag.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BTRequestThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SLA;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SnapshotCollectionPolicy;

public class BTConfiguration implements SingularitySerializable {
    /**
     * Fixed stream version; changing it stops data written with the old value from being read
     * back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Both id arrays are stored and returned by reference, so a caller changing an array changes
     * what this object holds.
     */
    private long[] asyncTransactionConfigIds;
    private long[] dataGathererIds;
    /**
     * No method here assigns policy or enabledForEUM, so inside this class they stay at their
     * defaults of null and false.
     */
    private SnapshotCollectionPolicy policy;
    private BTRequestThresholds requestThresholds;
    private SLA sla;
    private boolean enabledForEUM;

    public long[] getAsyncTransactionConfigIds() {
        return asyncTransactionConfigIds;
    }

    public long[] getDataGathererIds() {
        return dataGathererIds;
    }

    public SnapshotCollectionPolicy getPolicy() {
        return policy;
    }

    public BTRequestThresholds getRequestThresholds() {
        return requestThresholds;
    }

    public SLA getSla() {
        return sla;
    }

    public boolean isEnabledForEUM() {
        return enabledForEUM;
    }

    public void setAsyncTransactionConfigIds(long[] asyncTransactionConfigIds) {
        this.asyncTransactionConfigIds = asyncTransactionConfigIds;
    }

    public void setDataGathererIds(long[] dataGathererIds) {
        this.dataGathererIds = dataGathererIds;
    }

    public void setRequestThresholds(BTRequestThresholds requestThresholds) {
        this.requestThresholds = requestThresholds;
    }

    public void setSla(SLA sla) {
        this.sla = sla;
    }
}
