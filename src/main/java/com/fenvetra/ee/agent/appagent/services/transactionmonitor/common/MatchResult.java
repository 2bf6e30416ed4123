package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The custom match rules that matched an entry point: the rules that name a business transaction, the names of
 * the rules that name none (the transaction takes the rule's name), and the first rule that matched.
 * No rule matched while getIncludedRules() is null.
 */
public class MatchResult
{
    private Set<CustomMatchPointDefinition> includedRules;
    private Set<String> markMatchRuleNames;
    private CustomMatchPointDefinition firstRule;

    void add(CustomMatchPointDefinition rule)
    {
        // The set is created on the first add even when that rule has no name. A non-null,
        // possibly empty set is what marks a match.
        if (includedRules == null)
        {
            includedRules = new LinkedHashSet<CustomMatchPointDefinition>();
            // Set only once, to the first rule added, whether or not it names a transaction.
            firstRule = rule;
        }
        String transactionName = rule.getBusinessTransactionName();
        // An empty name counts as none, so the rule's own name is used.
        if (transactionName == null || transactionName.length() == 0)
        {
            if (markMatchRuleNames == null)
            {
                markMatchRuleNames = new LinkedHashSet<String>();
            }
            markMatchRuleNames.add(rule.getName());
        }
        else
        {
            // A LinkedHashSet keeps match order and drops duplicates.
            includedRules.add(rule);
        }
    }

    public Set<CustomMatchPointDefinition> getIncludedRules()
    {
        return includedRules;
    }

    public Set<String> getMarkMatchRuleNames()
    {
        return markMatchRuleNames;
    }

    public CustomMatchPointDefinition getFirstRule()
    {
        return firstRule;
    }
}
