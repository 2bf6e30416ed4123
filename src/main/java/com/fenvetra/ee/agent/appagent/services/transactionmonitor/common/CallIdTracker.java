package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The id of the last exit call that a continued transaction named in its correlation: the highest one recorded.
 */
public class CallIdTracker {
    private long lastCallId;

    public synchronized void recordCallId(long callId) {
        // Lower or equal ids are ignored. The value starts at 0, so ids of 0 or below are never
        // recorded.
        if (callId > lastCallId) {
            lastCallId = callId;
        }
    }
}
