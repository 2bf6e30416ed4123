/*
 * Holds an unmodifiable snapshot of the scrub rules and answers whether a name of a given data
 * kind matches any of them.
 */
package com.fenvetra.ee.agent.util.scrub;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The scrub rules in force.
 */
public final class ScrubRuleSet {
    private final Set<ScrubRule> rules;

    public ScrubRuleSet(Set<ScrubRule> rules, AgentLogger logger) {
        // Copying into a LinkedHashSet keeps later changes to the caller's set out and preserves
        // its order; a null set means no rules.
        this.rules = rules == null ? Collections.<ScrubRule>emptySet()
                : Collections.unmodifiableSet(new LinkedHashSet<ScrubRule>(rules));
        if (logger.isDebugEnabled()) {
            logger.debug(String.valueOf(this.rules));
        }
    }

    public boolean isSensitive(SensitiveDataConfig.Type type, String name) {
        // Scans in insertion order and stops at the first match; with no rules, nothing is
        // sensitive.
        for (ScrubRule rule : rules) {
            if (rule.matches(type, name)) {
                return true;
            }
        }
        return false;
    }
}
