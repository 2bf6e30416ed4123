package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.BackendCfg$BackendRule;

import java.util.Comparator;

/**
 * A backend discovery rule with the id of the config that it was built from.
 */
public class BackendRuleEntry {
    /**
     * Holds no state, so one instance serves every caller.
     */
    private static final Comparator<BackendRuleEntry> RULE_ORDER = new Comparator<BackendRuleEntry>() {
        @Override
        public int compare(final BackendRuleEntry a, final BackendRuleEntry b) {
            // b before a puts the higher priority first. Equal priorities go lower config id
            // first, so rules from distinct configs always get one fixed order.
            final int byPriority = Integer.compare(b.rule.getPriority(), a.rule.getPriority());
            return byPriority != 0 ? byPriority : Long.compare(a.id, b.id);
        }
    };

    private final long id;
    private final BackendCfg$BackendRule rule;

    public BackendRuleEntry(final long id, final BackendCfg$BackendRule rule) {
        this.id = id;
        this.rule = rule;
    }

    public BackendCfg$BackendRule getRule() {
        return rule;
    }

    /**
     * Orders the rules the highest priority first, then by config id.
     */
    static Comparator<BackendRuleEntry> ruleComparator() {
        return RULE_ORDER;
    }
}
