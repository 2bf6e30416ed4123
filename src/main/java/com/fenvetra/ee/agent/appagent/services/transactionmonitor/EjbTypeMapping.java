package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBType;

/**
 * The case number of each EJB type in the switches of the EJB matcher, in the order the types are declared.
 */
final class EjbTypeMapping {
    static final int[] ejbTypeOrdinals = new int[EJBType.values().length];

    static {
        // Case numbers start at 1, so the type of ordinal 0 is case 1.
        for (int i = 0; i < ejbTypeOrdinals.length; i++) {
            ejbTypeOrdinals[i] = i + 1;
        }
    }

    private EjbTypeMapping() {
    }
}
