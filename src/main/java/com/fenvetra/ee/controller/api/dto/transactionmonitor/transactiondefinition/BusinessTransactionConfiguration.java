/*
 * Gives the starting configuration for new business transactions through two factories that differ
 * only in the background flag.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * The configuration that new business transactions start with.
 */
public class BusinessTransactionConfiguration implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private boolean background;

    /**
     * Returns a fresh instance on each call, with background false, so no instance is shared
     * between callers.
     */
    public static BusinessTransactionConfiguration getDefaultValue() {
        return new BusinessTransactionConfiguration();
    }

    public static BusinessTransactionConfiguration getDefaultBackgroundValue() {
        BusinessTransactionConfiguration configuration = new BusinessTransactionConfiguration();
        // Set directly on the field because the class has no setter for it.
        configuration.background = true;
        return configuration;
    }
}
