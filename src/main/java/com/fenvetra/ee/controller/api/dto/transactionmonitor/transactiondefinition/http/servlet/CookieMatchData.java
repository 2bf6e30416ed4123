/*
 * Describes a cookie test: a ParameterMatchType choosing existence, non-existence or value
 * comparison, plus StringMatch rules for the cookie's name and value. The fields have no setters
 * and start null.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class CookieMatchData implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private ParameterMatchType matchType;
    private StringMatch name;
    private StringMatch value;

    public ParameterMatchType getMatchType() {
        return matchType;
    }

    public StringMatch getName() {
        return name;
    }

    public StringMatch getValue() {
        return value;
    }
}
