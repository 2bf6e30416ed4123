/*
 * Holds a TransactionEntryPointType, which is read through its getter. This class has no setter
 * for it, so the field stays null unless it is filled by other means.
 */
package com.fenvetra.ee.controller.api.dto.serviceendpoint;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public class ServiceEndpointMatchConfig implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    public static boolean matchConfigFlag;

    private TransactionEntryPointType entryPointType;

    public TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }
}
