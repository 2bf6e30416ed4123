package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * What a web service exit call reads about the service it calls: its transport URL and name, and the values of
 * its identity and additional tags.
 */
public interface ExecutionState {
    /**
     * AbstractServiceCall returns null here unless a subclass overrides it.
     */
    String getTransportUrl();

    String getServiceName();

    String getIdentityTagValue();

    String getAdditionalTagValue();
}
