package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.Threshold;

/**
 * Base of the business transaction objects.
 */
public abstract class ABusinessTransactionObject implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    /**
     * The SLA of a business transaction that has none of its own: no threshold enabled.
     */
    public static SLA getDefaultSLA() {
        // Builds a new SLA and two new Thresholds on every call, so a caller can change the result
        // without affecting any other default.
        return new SLA(new Threshold(), new Threshold());
    }
}
