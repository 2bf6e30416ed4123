package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityProducerConsumerConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CustomActivityNamingRule;

/**
 * The custom activity definitions of one configuration file or resource, with the naming rules of their
 * activities and the transaction context that their interceptor rules carry. A set that could not be read is
 * invalid and holds nothing.
 */
public class ActivityConfigSet {
    private final ActivityProducerConsumerConfiguration[] configurations;
    private final CustomActivityNamingRule[] namingRules;
    private final TransactionContext3 transactionContext;

    /**
     * Null configurations mark a set that could not be read.
     */
    public ActivityConfigSet(ActivityProducerConsumerConfiguration[] configurations,
                             CustomActivityNamingRule[] namingRules, TransactionContext3 transactionContext) {
        this.configurations = configurations;
        this.namingRules = namingRules;
        this.transactionContext = transactionContext;
    }

    /**
     * Only the configurations decide validity; null naming rules or a null context leave the set
     * valid.
     */
    public boolean isInvalid() {
        return configurations == null;
    }

    public ActivityProducerConsumerConfiguration[] getConfigurations() {
        return configurations;
    }

    public CustomActivityNamingRule[] getNamingRules() {
        return namingRules;
    }

    public TransactionContext3 getTransactionContext() {
        return transactionContext;
    }
}
