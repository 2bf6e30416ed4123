package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * The answer of the rule engine to a match request.
 */
public interface MatchResponse {
}
