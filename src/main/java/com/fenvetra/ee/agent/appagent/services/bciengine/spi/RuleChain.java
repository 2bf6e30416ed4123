package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.Arrays;

/**
 * Matches a method that any rule of the chain matches.
 */
public class RuleChain extends NamePatternGroup {
    /**
     * The list is backed by the array; matching stops at the first rule that matches.
     */
    public RuleChain(AbstractRequestFilter[] rules) {
        super(Arrays.asList(rules));
    }
}
