package com.fenvetra.config;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;

/**
 * Parses the custom match rules of the monitors that match on classes and methods. The first commit gives no
 * element names for a rule's criteria, so a rule takes only what every match point rule reads: whether it is
 * enabled, its priority.
 */
public class DefaultConfigProvider extends MatchPointRuleXml implements ConfigProvider {

    /**
     * The type this parser reports is the POJO rule class it fills in parseRule.
     */
    public String getTypeName() {
        return POJOMatchRule.class.getName();
    }

    /**
     * Each call returns a new rule, filled only with what readRule sets from the element.
     */
    public IMatchPointRule parseRule(Element element) {
        POJOMatchRule rule = new POJOMatchRule();
        readRule(element, rule);
        return rule;
    }
}
