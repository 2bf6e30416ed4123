/*
 * Declares one operation that turns a DOM Element into an IMatchPointRule.
 */
package com.fenvetra.config;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

public interface MatchRuleParser {
    IMatchPointRule parseRule(Element element);
}
