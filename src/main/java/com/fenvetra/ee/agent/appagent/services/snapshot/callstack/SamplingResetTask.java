/*
 * Keeps a synchronized count of rejected transactions. Each run logs that count at debug level,
 * with the sampler and its configuration channel, then clears the sampler's state.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Counts the transactions that a sampler turned down, and starts its counts anew at the end of each sampling
 * interval.
 */
public class SamplingResetTask implements JavaSpecificHook {
    private static final Logger logger = Logger.getLogger(SamplingResetTask.class);
    private final AgentServices services;
    private final AbstractCallStackSampler sampler;
    private int rejections;

    public SamplingResetTask(AgentServices services, AbstractCallStackSampler sampler) {
        this.services = services;
        this.sampler = sampler;
    }

    public synchronized void recordRejection() {
        rejections++;
    }

    public synchronized void resetRejections() {
        rejections = 0;
    }

    public synchronized int getRejections() {
        return rejections;
    }

    public void resetAll() {
        resetRejections();
    }

    public void run() {
        // Nothing is logged when the count is zero. run leaves the count as it is, so only
        // resetRejections or resetAll set it back to zero.
        final int rejected = getRejections();
        if (rejected > 0 && logger.isDebugEnabled()) {
            logger.debug(rejected + " " + sampler + " " + services.getIConfigChannel());
        }
        sampler.clearState();
    }
}
