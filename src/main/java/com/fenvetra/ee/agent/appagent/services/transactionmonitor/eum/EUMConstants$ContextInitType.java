package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * What started the EUM context of a request.
 */
public enum EUMConstants$ContextInitType {
    /**
     * Declaration order fixes the ordinals; inserting a constant shifts those after it.
     */
    SERVLET,
    FILTER
}
