package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The backend an exit call was identified as: its name and the identity the backend caches resolve.
 */
public class ExitCallIdentity {
    /**
     * This type has no equals or hashCode of its own, so identities compare by reference. The
     * cache key is callInfo.
     */
    private final String name;
    private final ExitCallInfo callInfo;

    public ExitCallIdentity(String name, ExitCallInfo callInfo) {
        this.name = name;
        this.callInfo = callInfo;
    }

    public String getName() {
        return name;
    }

    public ExitCallInfo getCallInfo() {
        return callInfo;
    }

    @Override
    public String toString() {
        return name + " " + callInfo;
    }
}
