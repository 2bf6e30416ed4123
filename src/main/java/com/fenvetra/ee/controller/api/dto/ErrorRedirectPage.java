/*
 * Names an error redirect page by a string match, with a flag to disable it that is false by
 * default.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class ErrorRedirectPage implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private StringMatch match;
    private String name;
    private boolean disable;

    public StringMatch getMatch() {
        return match;
    }

    public String getName() {
        return name;
    }

    public boolean isDisable() {
        return disable;
    }
}
