package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * A rule as it is bound to a configuration.
 */
public interface RuleBinding {
    /**
     * Returns the rule that this binding holds.
     */
    BindableRule getRule();
}
