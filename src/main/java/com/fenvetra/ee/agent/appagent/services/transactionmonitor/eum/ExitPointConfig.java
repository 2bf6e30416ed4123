/*
 * Carries one EUM injection rule as the agent-module config of an interceptor binding.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.controller.api.dto.EUMInjectionRule;

/**
 * The injection rule that an EUM injection interceptor's binding carries.
 */
public class ExitPointConfig implements AgentModule {
    private final EUMInjectionRule rule;

    public ExitPointConfig(EUMInjectionRule rule) {
        this.rule = rule;
    }

    @Override
    public String toString() {
        // String.valueOf yields "null" for a null rule instead of throwing.
        return String.valueOf(rule);
    }
}
