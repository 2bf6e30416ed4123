/*
 * Gives the shared detector logic a fixed business transaction type and entry point type, both set
 * once at construction, and never lets a request match by rule. Its naming strategy rejects every
 * match point rule and it has no custom rules, so a transaction of this entry point type only
 * comes into being when it is asked for by name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorRuntime;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

/**
 * The detector of an entry point type that has no match rules of its own: its business transactions are named by
 * whoever asks for them (getOrCreateTransaction), as the proxied agents' are.
 */
public class EntryPointDetector extends AbstractTransactionDetector {
    /**
     * One stateless instance serves every detector; it answers false for any state, rule, name and
     * entry point flag.
     */
    private static final ClassMatchRule NO_RULES = new ClassMatchRule() {
        public boolean matches(InterceptorState state, IMatchPointRule rule, String name, boolean entryPoint) {
            return false;
        }
    };

    private final BusinessTransactionType transactionType;
    private final TransactionEntryPointType entryPointType;

    public EntryPointDetector(TransactionMonitorRuntime monitor, BusinessTransactionType transactionType,
                              TransactionEntryPointType entryPointType) {
        super(monitor);
        this.transactionType = transactionType;
        this.entryPointType = entryPointType;
    }

    /**
     * String.valueOf turns a null entry point type into "null" instead of throwing.
     */
    public String getName() {
        return String.valueOf(entryPointType);
    }

    @Override
    protected BusinessTransactionType getTransactionType() {
        return transactionType;
    }

    @Override
    protected TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }

    @Override
    protected ClassMatchRule getNamingStrategy() {
        return NO_RULES;
    }

    /**
     * Custom rules never match either, so no rule of any kind starts a transaction here.
     */
    @Override
    protected boolean matchesCustomRules(InterceptorState state) {
        return false;
    }
}
