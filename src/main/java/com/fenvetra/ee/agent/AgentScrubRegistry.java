package com.fenvetra.ee.agent;

import com.fenvetra.ee.agent.util.scrub.ScrubRuleSet;
import com.fenvetra.ee.util.logging.AgentLogger;

/**
 * Holds the scrub rules that the agent's kernel put in force.
 */
public final class AgentScrubRegistry {
    private static volatile ScrubRuleSet rules;

    private AgentScrubRegistry() {
    }

    public static void register(AgentLogger logger, ScrubRuleSet ruleSet) {
        // Replaces any earlier rule set; the field is volatile, so other threads see the new one.
        rules = ruleSet;
        if (logger.isDebugEnabled()) {
            logger.debug(String.valueOf(ruleSet));
        }
    }
}
