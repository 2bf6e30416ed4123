package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointKey;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;

/**
 * Detects the business transactions of one entry point type: matches an invocation against the custom rules and
 * discovery, and finds or creates a transaction by name.
 */
public interface EntryPointProvider {

    /**
     * startAt is the offset in the interceptor state where matching begins.
     */
    boolean matchesEntryPoint(InterceptorState state, int startAt, RequestContext context);

    boolean isEligibleForDiscovery(InterceptorState state, int startAt, RequestContext context);

    TransactionInfo getOrCreateTransaction(String name, DiscoveryNamingConfig namingConfig, boolean create);

    /**
     * The business transaction name that the custom rules of the context's match point config give the invocation,
     * or null.
     */
    String detectTransactionName(InterceptorState state, int startAt, RequestContext context);

    /**
     * The key of the service endpoint that the request reaches through this entry point, or null.
     */
    ServiceEndpointKey createServiceEndpoint(InterceptorState state, int startOffset, RequestContext context);

    /**
     * Accepting is the same as matching the entry point.
     */
    default boolean accepts(InterceptorState state, int startAt, RequestContext context) {
        return matchesEntryPoint(state, startAt, context);
    }

    /**
     * Async acceptance uses discovery eligibility, not the custom rule match.
     */
    default boolean acceptsAsync(InterceptorState state, int startAt, RequestContext context) {
        return isEligibleForDiscovery(state, startAt, context);
    }

    /**
     * The name of the match point among the filter's definitions that the invocation matches, or null.
     */
    default String getMatchingMatchPoint(InterceptorState state, int startAt, MatchPointFilter filter) {
        // The filter is passed as the request context, so its match point definitions drive the
        // detection.
        return detectTransactionName(state, startAt, filter);
    }

    /**
     * Same as getOrCreateTransaction. With create false, no new transaction is made.
     */
    default TransactionInfo resolveTransaction(String name, DiscoveryNamingConfig namingConfig, boolean create) {
        return getOrCreateTransaction(name, namingConfig, create);
    }
}
