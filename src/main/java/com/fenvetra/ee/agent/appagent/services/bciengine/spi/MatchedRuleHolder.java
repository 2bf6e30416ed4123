package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Holds the rule that matched a request.
 */
public interface MatchedRuleHolder {
}
