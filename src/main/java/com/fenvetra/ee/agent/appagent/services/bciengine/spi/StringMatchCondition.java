/*
 * Accepts a method when the held StringMatch accepts its name; how names are compared is decided
 * entirely by that StringMatch.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Matches the methods whose names the string match accepts.
 */
public class StringMatchCondition extends AbstractRequestFilter {
    private final StringMatch match;

    public StringMatchCondition(StringMatch match) {
        this.match = match;
    }

    public boolean matches(MethodContext methodContext) {
        return match.matchString(methodContext.getMethodName());
    }
}
