/*
 * Builds two lookup tables that turn the ordinal of a JMS property type or of a property match
 * type into a fixed case number, so code can branch on a number that stays the same when enum
 * constants are reordered. Each table is sized to its enum's current constant count and filled
 * once when the class is initialized. A listed constant that is not found raises NoSuchFieldError,
 * which is swallowed. Its slot stays 0, as does the slot of any constant not listed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSPropertyType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.PropertyMatchType;

class JmsEnumIndexMaps {

    /* $SwitchMap$com$singularity$ee$controller$api$dto$transactionmonitor$transactiondefinition$jms$JMSPropertyType */
    static final int[] propertyTypeOrdinals = new int[JMSPropertyType.values().length];

    static {
        // Each constant gets its own try, so one missing constant does not stop the later slots
        // from being filled. BOOLEAN through STRING receive 1 through 7 in this order, whatever
        // ordinal each constant has.
        try {
            propertyTypeOrdinals[JMSPropertyType.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            propertyTypeOrdinals[JMSPropertyType.BYTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            propertyTypeOrdinals[JMSPropertyType.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            propertyTypeOrdinals[JMSPropertyType.FLOAT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            propertyTypeOrdinals[JMSPropertyType.INT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            propertyTypeOrdinals[JMSPropertyType.LONG.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            propertyTypeOrdinals[JMSPropertyType.STRING.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
                
    }
    /* $SwitchMap$com$singularity$ee$controller$api$dto$transactionmonitor$transactiondefinition$jms$PropertyMatchType */
    static final int[] matchTypeOrdinals = new int[PropertyMatchType.values().length];

    static {
        // Existence gets 1, non-existence 2 and value comparison 3. A slot for any other constant
        // of the enum keeps the default 0.
        try {
            matchTypeOrdinals[PropertyMatchType.CHECK_FOR_EXISTENCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            matchTypeOrdinals[PropertyMatchType.CHECK_FOR_NON_EXISTENCE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            matchTypeOrdinals[PropertyMatchType.COMPARE_VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
