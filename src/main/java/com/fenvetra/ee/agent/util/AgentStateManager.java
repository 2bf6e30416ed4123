package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Scheduler;

/**
 * Follows the agent setting that disables the agent: while it is set, the agent's shared services are paused.
 * A change is applied on the scheduler, off the thread that reports it.
 */
public class AgentStateManager implements AgentContext, JavaSpecificHook {
    private final AgentServices services;
    private final Scheduler scheduler;
    private volatile boolean disabled;

    public AgentStateManager(AgentServices services, Scheduler scheduler, boolean disabled) {
        this.services = services;
        this.scheduler = scheduler;
        this.disabled = disabled;
        // Applies the starting state at once, on the constructing thread, rather than through the
        // scheduler.
        run();
    }

    public void onConfigChanged(String key, String value) {
        // Anything but "true" in any case, including null, means enabled.
        boolean newValue = Boolean.parseBoolean(value);
        // Only a change schedules work; repeating the same value does nothing.
        if (newValue != disabled) {
            disabled = newValue;
            scheduler.scheduleOnce(this, 0L, AgentTimeUnit.MILLISECONDS);
        }
    }

    public void run() {
        // Reads the field when it runs, so after several quick changes each scheduled run applies
        // the latest value.
        if (disabled) {
            services.pause();
        } else {
            services.resume();
        }
    }
}
