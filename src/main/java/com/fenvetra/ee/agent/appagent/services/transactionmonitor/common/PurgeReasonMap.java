/*
 * Maps each purge reason's ordinal to a case number: timeout to 1, invalidAffinity to 2, and every
 * other reason keeps the array default 0.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The case numbers of TransactionContext2.describePurge's switch, by purge reason.
 */
final class PurgeReasonMap {
    static final int[] switchMap = new int[CurrentRequestContext$PurgeReason.values().length];

    static {
        switchMap[CurrentRequestContext$PurgeReason.timeout.ordinal()] = 1;
        switchMap[CurrentRequestContext$PurgeReason.invalidAffinity.ordinal()] = 2;
    }

    private PurgeReasonMap() {
    }
}
