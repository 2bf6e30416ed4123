package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Whether a cross-application call waits for its answer.
 */
public enum CrossAppBreadCrumb$CallType {
    /**
     * The constant names are what name() and valueOf use.
     */
    SYNC,
    ASYNC
}
