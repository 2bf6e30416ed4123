package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointKey;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

import java.util.List;

/**
 * Matches an entry point's state against the configured custom match rules and service endpoint definitions.
 */
public final class MatchPointResolver
{
    private MatchPointResolver()
    {
    }

    /**
     * Returns the custom rules that match the state. Unless forced, rules whose business transaction the monitor
     * ignores are left out.
     */
    public static MatchResult resolveCustomMatch(List<CustomMatchPointDefinition> rules, InterceptorState state,
            ClassMatchRule matcher, int startAt, TransactionMonitorRuntime runtime, boolean forced)
    {
        final MatchResult result = new MatchResult();
        // A null rule list or state gives an empty result. Its getIncludedRules() is null, which
        // reads as no match.
        if (rules == null || state == null)
        {
            return result;
        }
        // Every matching rule is collected in list order, so the first one in the list becomes the
        // result's first rule.
        for (CustomMatchPointDefinition rule : rules)
        {
            // Disabled rules are skipped before the matcher runs.
            if (!rule.isEnabled() || !matcher.matches(state, rule.getMatchPointRule(), rule.getName(), true))
            {
                continue;
            }
            // A rule that names no business transaction is never checked for being ignored. A
            // forced match keeps the ignored ones too.
            if (!forced && rule.getBusinessTransactionName() != null
                    && runtime.isIgnored(rule.getBusinessTransactionName(), rule.getEntryPointType()))
            {
                continue;
            }
            result.add(rule);
        }
        return result;
    }

    /**
     * Returns the key of the first service endpoint definition of the detector's entry point type that matches
     * the state, or null when none does.
     */
    public static ServiceEndpointKey resolveServiceEndpoint(ServiceEndpointConfig config, InterceptorState state,
            ClassMatchRule matcher, EntryPointHandler handler, AbstractTransactionDetector detector)
    {
        if (config == null || state == null || !config.isConfigured())
        {
            return null;
        }
        final TransactionEntryPointType entryPointType = detector.getEntryPointType();
        for (ServiceEndpointDefinition definition : config.getDefinitions())
        {
            // A definition with no entry point type applies to every type.
            if (definition.getEntryPointType() != null && definition.getEntryPointType() != entryPointType)
            {
                continue;
            }
            // The first match wins, so the order of the definitions decides between overlapping
            // rules.
            if (matcher.matches(state, definition.getMatchPointRule(), definition.getDefinitionName(), true))
            {
                // The key takes the detector's type, because the definition's type may be null.
                return new ServiceEndpointKey(definition.getDefinitionName(), entryPointType);
            }
        }
        return null;
    }
}
