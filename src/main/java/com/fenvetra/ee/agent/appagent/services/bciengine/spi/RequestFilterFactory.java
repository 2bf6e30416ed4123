package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Method filters from string matches on the method name.
 */
public final class RequestFilterFactory {
    private RequestFilterFactory() {
    }

    /**
     * Same as building a StringMatchCondition directly; only the method name is tested.
     */
    public static AbstractRequestFilter create(StringMatch methodName) {
        return new StringMatchCondition(methodName);
    }
}
