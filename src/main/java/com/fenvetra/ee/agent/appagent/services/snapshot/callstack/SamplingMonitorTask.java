package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Checks a sampler's count of running samples each minute: a count that went below zero is set back.
 */
public class SamplingMonitorTask implements JavaSpecificHook {
    private static final Logger logger = Logger.getLogger(SamplingMonitorTask.class);
    private final AbstractCallStackSampler sampler;

    public SamplingMonitorTask(AbstractCallStackSampler sampler) {
        this.sampler = sampler;
    }

    public void run() {
        // The check runs on every call. Only the log line depends on the debug level, so the
        // sampler's toString is built only then.
        sampler.ensureCounterValid(0);
        if (logger.isDebugEnabled()) {
            logger.debug(sampler.toString());
        }
    }
}
