package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The limits that the transaction monitor service's properties set: request segments, call graphs and exit calls
 * kept per transaction, and the time to live of what is kept.
 */
public class TransactionLimitConfig {
    /**
     * All four are 0 until a setter runs. They are volatile, so a value set on one thread is seen
     * on the others without locking.
     */
    private volatile int segmentLimit;
    private volatile int callGraphLimit;
    private volatile int exitCallLimit;
    private volatile int ttl;

    public int getSegmentLimit() {
        return segmentLimit;
    }

    public void setSegmentLimit(int segmentLimit) {
        this.segmentLimit = segmentLimit;
    }

    public int getCallGraphLimit() {
        return callGraphLimit;
    }

    public void setCallGraphLimit(int callGraphLimit) {
        this.callGraphLimit = callGraphLimit;
    }

    public int getExitCallLimit() {
        return exitCallLimit;
    }

    public void setExitCallLimit(int exitCallLimit) {
        this.exitCallLimit = exitCallLimit;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }
}
