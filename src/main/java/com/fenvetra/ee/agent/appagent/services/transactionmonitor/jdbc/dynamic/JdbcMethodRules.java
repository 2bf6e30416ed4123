/*
 * Wraps one list of instrumentation rules per statement kind, each built from the rule factories
 * it inherits. The private constructor leaves the static factory methods as the only way to get
 * one.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.dynamic;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcInstrumentationRules;

import java.util.ArrayList;
import java.util.List;

/**
 * The methods of the JDBC statement classes that the dynamic instrumenters bind their interceptors to.
 */
final class JdbcMethodRules extends JdbcInstrumentationRules {
    private final List<InstrumentationRule> rules;

    private JdbcMethodRules(List<InstrumentationRule> rules) {
        this.rules = rules;
    }

    List<InstrumentationRule> getRules() {
        // Returns the list it was built with, not a copy, so a caller's changes show in later
        // calls.
        return rules;
    }

    static JdbcMethodRules statementRules() {
        return new JdbcMethodRules(createRulesFor(NAME_ALPHA, NAME_BRAVO));
    }

    static JdbcMethodRules preparedStatementRules() {
        // A fresh list of the three no-argument rules, in this order.
        List<InstrumentationRule> rules = new ArrayList<InstrumentationRule>();
        rules.add(createNoArgRule());
        rules.add(createNoArgRuleAlt());
        rules.add(createNoArgRuleOther());
        return new JdbcMethodRules(rules);
    }

    static JdbcMethodRules callableStatementRules() {
        return new JdbcMethodRules(createOverrideRules());
    }

    static JdbcMethodRules addBatchRules() {
        return new JdbcMethodRules(createBaseRules());
    }

    static JdbcMethodRules updateBatchRules() {
        return new JdbcMethodRules(getUpdateBatchMethods());
    }
}
