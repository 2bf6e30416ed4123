package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * A request to the rule engine: the name of what is matched.
 */
public interface MatchRequest {
    String getName();
}
