/*
 * Lookup tables that turn the enum ordinals of gatherer types and class match types into fixed
 * case numbers starting at 1. A switch built on these tables keeps the same cases whatever order
 * the enum constants are declared in.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOGathererType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * The case numbers of the gatherer types and the class match types in DataGathererConverter.
 */
class GathererTypeMap {
    /**
     * Sized by each enum's value count at class load. Any constant not assigned below maps to 0,
     * which none of the listed cases use.
     */
    static final int[] gathererTypeOrdinals = new int[POJOGathererType.values().length];
    static final int[] pojoMatchTypeOrdinals = new int[POJOMatchType.values().length];

    static {
        // For example, gathererTypeOrdinals[FUNCTION.ordinal()] is 2 whatever FUNCTION's position
        // in its enum.
        gathererTypeOrdinals[POJOGathererType.CLASS_METHOD.ordinal()] = 1;
        gathererTypeOrdinals[POJOGathererType.FUNCTION.ordinal()] = 2;
        gathererTypeOrdinals[POJOGathererType.CLOSURE.ordinal()] = 3;
        gathererTypeOrdinals[POJOGathererType.FILE.ordinal()] = 4;
        pojoMatchTypeOrdinals[POJOMatchType.MATCHES_CLASS.ordinal()] = 1;
        pojoMatchTypeOrdinals[POJOMatchType.INHERITS_FROM_CLASS.ordinal()] = 2;
        pojoMatchTypeOrdinals[POJOMatchType.IMPLEMENTS_INTERFACE.ordinal()] = 3;
        pojoMatchTypeOrdinals[POJOMatchType.HAS_CLASS_ANNOTATION.ordinal()] = 4;
    }
}
