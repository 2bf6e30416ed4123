package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * A class found by the class browser of a BT discovery session.
 */
public class ClassBrowseInfo implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String className;
    private boolean instrumented;
    private String browseStatus;

    /**
     * Stores the class name, instrumented flag and browse status as given; nothing is checked or
     * copied.
     */
    public ClassBrowseInfo(String className, boolean instrumented, String browseStatus) {
        this.className = className;
        this.instrumented = instrumented;
        this.browseStatus = browseStatus;
    }
}
