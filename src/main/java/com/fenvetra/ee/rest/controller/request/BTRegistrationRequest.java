package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.util.spi.ControllerResponse;

import java.util.List;

/**
 * Registers business transactions with the controller, and the controller's answer. The kernel's request
 * factory supplies the transport ({@link #execute()}).
 */
public abstract class BTRegistrationRequest {
    /**
     * Request-side fields, filled through the setters and read by the subclass that sends them.
     * Arrays and lists are kept as passed, not copied.
     */
    protected String nodeId;
    protected List<BusinessTransaction> activatedBusinessTransactions;
    protected long[] excludedBusinessTransactionIds;
    protected boolean updates;
    protected long[] pendingComponentIds;
    /**
     * Answer-side fields, filled by the subclass from the controller's answer, as is updates.
     * Until then updates is false and these three lists are null, so callers check for null.
     */
    protected List<BusinessTransaction> matchedTransactions;
    protected List<BusinessTransaction> ignoredTransactions;
    protected List<BusinessTransaction> excludedTransactions;
    /**
     * Starts as an empty array, so getResolvedComponentIds gives zero length rather than null
     * before any answer, unless a subclass sets null.
     */
    protected long[] resolvedComponentIds = new long[0];

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setActivatedBusinessTransactions(List<BusinessTransaction> activatedBusinessTransactions) {
        this.activatedBusinessTransactions = activatedBusinessTransactions;
    }

    public void setExcludedBusinessTransactionIds(long[] excludedBusinessTransactionIds) {
        this.excludedBusinessTransactionIds = excludedBusinessTransactionIds;
    }

    /**
     * The components that the agent's exit calls reached and that wait for their registration.
     */
    public void setPendingComponentIds(long[] pendingComponentIds) {
        this.pendingComponentIds = pendingComponentIds;
    }

    public List<BusinessTransaction> getMatchedTransactions() {
        return matchedTransactions;
    }

    public List<BusinessTransaction> getIgnoredTransactions() {
        return ignoredTransactions;
    }

    public List<BusinessTransaction> getExcludedTransactions() {
        return excludedTransactions;
    }

    public long[] getResolvedComponentIds() {
        return resolvedComponentIds;
    }

    /**
     * Whether the controller answered with changes for the agent.
     */
    public boolean hasUpdates() {
        return updates;
    }

    /**
     * Sends this request to the controller.
     */
    public abstract ControllerResponse execute();
}
