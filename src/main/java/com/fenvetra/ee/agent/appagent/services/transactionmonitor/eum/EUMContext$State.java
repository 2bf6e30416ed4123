package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * Where the EUM context of a thread is: in no request, in a request that the EUM filter took, or in a request of
 * a single business transaction.
 */
public enum EUMContext$State {
    /**
     * Declaration order fixes the ordinals; inserting a state shifts those after it.
     */
    NO_REQUEST,
    IN_FILTER_REQUEST,
    IN_SINGLE_BT_REQUEST
}
