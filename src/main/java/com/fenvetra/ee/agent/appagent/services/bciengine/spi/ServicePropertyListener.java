package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * A further test of a rule's methods: the methods whose names the string match accepts, or with inverse those it
 * does not.
 */
public class ServicePropertyListener extends AbstractRequestFilter {
    private final StringMatch methodName;
    private final boolean inverse;

    public ServicePropertyListener(StringMatch methodName, boolean inverse) {
        this.methodName = methodName;
        this.inverse = inverse;
    }

    public boolean matches(MethodContext methodContext) {
        // Comparing with != flips the result when inverse is true: a name the match accepts then
        // fails, and one it rejects passes.
        return methodName.matchString(methodContext.getMethodName()) != inverse;
    }
}
