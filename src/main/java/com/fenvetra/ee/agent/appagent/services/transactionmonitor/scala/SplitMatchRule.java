package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.NameMatcher;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

/**
 * Binds the action method of Play's Java actions, whose transactions the binding's custom match point splits.
 */
class SplitMatchRule extends ClassMethodMatchRule {
    /**
     * @param splitIndex the index of the split config of the match point that applies; the bound method is the same
     */
    SplitMatchRule(int splitIndex) {
        // Class and method names must equal the constants exactly, the same ones
        // PlayFrameworkMatchRule uses, so both rules bind one method.
        super(new StringMatch(StringMatchType.EQUALS, PlayFrameworkMatchRule.JAVA_ACTION_CLASS),
                new NameMatcher(PlayFrameworkMatchRule.JAVA_ACTION_METHOD));
    }
}
