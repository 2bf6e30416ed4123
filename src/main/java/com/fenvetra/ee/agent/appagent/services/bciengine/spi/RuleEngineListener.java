package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Told of the requests of the rule engine and of the rules that matched them.
 */
public interface RuleEngineListener {
    /**
     * onRequest gets the whole request; onMatch also gets the matched rule.
     */
    void onRequest(MatchRequest request, MatchResponse response);

    void onMatch(MatchRequest request, MatchedRuleHolder ruleHolder, MatchedRule rule, MatchResponse response);
}
