/*
 * Holds the parameter exit point rules in one static list shared by all callers, scanned in
 * registration order.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The rules of the parameter exit points, looked up by the method that runs.
 */
public final class RuleRegistry {
    /**
     * Copy-on-write lets lookups iterate while rules are being added; duplicate rules are kept.
     */
    private static final List<MatchRule> rules = new CopyOnWriteArrayList<MatchRule>();

    private RuleRegistry() {
    }

    public static void register(MatchRule rule) {
        rules.add(rule);
    }

    public static MatchRule findMatchingRule(MethodExecutionEnvironment env) {
        // When several rules match, the first one registered wins.
        for (MatchRule rule : rules) {
            if (rule.matches(env.getClassName(), env.getMethodName())) {
                return rule;
            }
        }
        return null;
    }
}
