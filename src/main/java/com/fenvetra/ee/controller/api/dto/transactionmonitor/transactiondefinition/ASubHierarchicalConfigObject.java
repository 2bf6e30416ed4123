package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;

/**
 * A configuration object defined at the application and overridden below it.
 */
public abstract class ASubHierarchicalConfigObject extends AAppComponentConfigObject {
    /**
     * Adds no state of its own beyond AAppComponentConfigObject.
     */
    private static final long serialVersionUID = 1L;
}
