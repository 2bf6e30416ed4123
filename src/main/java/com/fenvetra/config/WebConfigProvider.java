package com.fenvetra.config;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

/**
 * Parses the servlet match rules of the web entry points. The first commit gives no element names for a servlet
 * rule's criteria, so a rule takes only what every match point rule reads: whether it is enabled, its priority.
 */
public class WebConfigProvider extends MatchPointRuleXml implements ConfigProvider {

    /**
     * The servlet rule's class name is the type name this provider answers to.
     */
    public String getTypeName() {
        return ServletMatchRule.class.getName();
    }

    /**
     * Returns a new rule on each call, filled from the element.
     */
    public IMatchPointRule parseRule(Element element) {
        ServletMatchRule rule = new ServletMatchRule();
        readRule(element, rule);
        return rule;
    }
}
