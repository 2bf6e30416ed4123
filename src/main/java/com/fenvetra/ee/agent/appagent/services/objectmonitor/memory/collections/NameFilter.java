/*
 * Method filter for instrumentation requests that tests only the method name against the given
 * string match.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AbstractRequestFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Takes the methods whose name the match takes.
 */
public class NameFilter extends AbstractRequestFilter {
    private final StringMatch methodName;

    public NameFilter(StringMatch methodName) {
        this.methodName = methodName;
    }

    /**
     * The whole decision goes to the match. The class, signature and other context are not
     * consulted.
     */
    public boolean matches(MethodContext methodContext) {
        return methodName.matchString(methodContext.getMethodName());
    }
}
