package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import java.util.List;

public class BTRegistrationRequest {
    private boolean updates;
    private List<BusinessTransaction> activatedBusinessTransactions;
    private long[] excludedBusinessTransactionIds;

    public boolean hasUpdates() {
        return updates;
    }

    public void setActivatedBusinessTransactions(List<BusinessTransaction> activatedBusinessTransactions) {
        this.activatedBusinessTransactions = activatedBusinessTransactions;
    }

    public void setExcludedBusinessTransactionIds(long[] excludedBusinessTransactionIds) {
        this.excludedBusinessTransactionIds = excludedBusinessTransactionIds;
    }
}
