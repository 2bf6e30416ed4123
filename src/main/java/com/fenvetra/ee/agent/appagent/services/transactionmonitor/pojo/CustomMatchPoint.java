/*
 * Wraps a custom match point definition as the agent module that an interceptor binding carries,
 * with two switches set after construction. entry (default true) decides whether entries match
 * and, together with an enabled definition, whether the point is an entry point; strict decides
 * whether exits match. AbstractInterceptor.handleEntry reads getTransactionName from bindings of
 * this type to start transactions.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataMatchCondition;

/**
 * A custom (POJO) match point as its interceptor binding carries it: the definition it was made from, and whether
 * it starts transactions and matches strictly.
 */
public class CustomMatchPoint implements AgentModule {
    private final CustomMatchPointDefinition definition;
    private boolean entry = true;
    /**
     * Defaults to false, so exits don't match until setStrict(true) is called.
     */
    private boolean strict;

    public CustomMatchPoint(CustomMatchPointDefinition definition) {
        this.definition = definition;
    }

    public void setEntry(boolean entry) {
        this.entry = entry;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public boolean matchesEntry() {
        return entry;
    }

    public boolean matchesExit() {
        return strict;
    }

    public boolean isEntryPoint() {
        // Requires both the entry switch and an enabled definition; useSharedContext is true
        // exactly when the definition is disabled.
        return entry && definition.isEnabled();
    }

    public boolean useSharedContext() {
        return !definition.isEnabled();
    }

    public String getTransactionName() {
        return definition.getBusinessTransactionName();
    }

    public MethodInvocationDataGathererConfig getNameExtractor() {
        Object rule = definition.getMatchPointRule();
        // Only a MethodInvocationDataMatchCondition rule carries a data gatherer config; any other
        // rule, or a null rule, gives null.
        return rule instanceof MethodInvocationDataMatchCondition
                ? ((MethodInvocationDataMatchCondition) rule).getMethodDataGathererConfig() : null;
    }

    @Override
    public String toString() {
        return definition.getName();
    }
}
