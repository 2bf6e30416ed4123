package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.rest.controller.request.BTRegistrationRequest;

import java.util.Collection;

/**
 * The controller's answer to a business transaction registration: the transactions it registered, those it
 * ignores for now and those it excludes, and the components it resolved.
 */
public class TransactionRegistrationResult {
    /**
     * The controller's answer arrives as a BTRegistrationRequest, and each getter reads from it on
     * every call.
     */
    private final BTRegistrationRequest response;

    /**
     * A null response makes every getter throw NullPointerException.
     */
    public TransactionRegistrationResult(BTRegistrationRequest response) {
        this.response = response;
    }

    public Collection<BusinessTransaction> getMatchedTransactions() {
        return response.getMatchedTransactions();
    }

    public Collection<BusinessTransaction> getIgnoredTransactions() {
        return response.getIgnoredTransactions();
    }

    public Collection<BusinessTransaction> getExcludedTransactions() {
        return response.getExcludedTransactions();
    }

    public long[] getResolvedComponentIds() {
        return response.getResolvedComponentIds();
    }
}
