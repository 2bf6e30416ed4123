package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;

/**
 * Applies the transforms of the async framework activities that the loader bound before the agent had started: it
 * waits for the start, trying again every few seconds.
 */
class ConfigRetryTask implements JavaSpecificHook {
    private static final long RETRY_DELAY_SECONDS = 5L;

    private final ActivityInterceptorLoader loader;

    ConfigRetryTask(ActivityInterceptorLoader loader) {
        this.loader = loader;
    }

    public void run() {
        // Until the agent has started, the task reschedules itself every 5 seconds with no limit
        // on tries. Once started it applies the transforms and is not scheduled again.
        if (AgentRuntime.getInstance().isStarted()) {
            ActivityInterceptorLoader.getBciContext(loader).applyTransforms();
        } else {
            AgentConfigFacade.getExecutor().schedule(this, RETRY_DELAY_SECONDS, AgentTimeUnit.SECONDS);
        }
    }
}
