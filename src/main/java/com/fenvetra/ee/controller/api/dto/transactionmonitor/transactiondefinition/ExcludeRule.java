/*
 * Holds a named exclusion built around an IMatchPointRule, with an id assigned through setId; with
 * no constructor setting them, fields start null or 0.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class ExcludeRule implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private IMatchPointRule matchPointRule;
    private String name;
    private long id;

    public IMatchPointRule getMatchPointRule() {
        return matchPointRule;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }
}
