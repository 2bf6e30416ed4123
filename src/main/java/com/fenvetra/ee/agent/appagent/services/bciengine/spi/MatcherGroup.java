package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.List;

/**
 * Matches a method that any matcher of the group matches.
 */
public class MatcherGroup extends NamePatternGroup {
    /**
     * Private: instances are made only through of.
     */
    private MatcherGroup(List<? extends AbstractRequestFilter> matchers) {
        super(matchers);
    }

    public static MatcherGroup of(List<? extends AbstractRequestFilter> matchers) {
        return new MatcherGroup(matchers);
    }
}
