/*
 * Holds a request parameter's name and the name shown for it, readable through getters and
 * duplicated with deepCopy.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class HTTPRequestParameter implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String displayName;
    private String name;

    /**
     * Copies both fields into a new instance; Strings are immutable, so sharing them keeps the
     * copy independent.
     */
    public HTTPRequestParameter deepCopy() {
        HTTPRequestParameter copy = new HTTPRequestParameter();
        copy.displayName = displayName;
        copy.name = name;
        return copy;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }
}
