package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Why a transaction context of a thread was dropped before it ended.
 */
public enum CurrentRequestContext$PurgeReason {
    /**
     * Lowercase constants, so their name() strings are lowercase too.
     */
    timeout,
    invalidAffinity
}
