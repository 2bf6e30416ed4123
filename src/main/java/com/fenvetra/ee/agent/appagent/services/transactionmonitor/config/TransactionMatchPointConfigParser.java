package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.config.ConfigProvider;
import com.fenvetra.config.MatchPointRuleXml;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

import java.util.HashSet;

/**
 * Reads an entry point type's match point configuration from its XML element: whether it is enabled. The first
 * commit names no layout for its discovery settings and rules, so none is read; they keep their defaults.
 */
public class TransactionMatchPointConfigParser {
    private final Element element;

    public TransactionMatchPointConfigParser(Element element, ConfigProvider ruleParser, MonitorConfigProvider namingSchemes) {
        this.element = element;
    }

    public TransactionMatchPointConfig parse() {
        // A type with no element gets null, not a default configuration.
        if (element == null) {
            return null;
        }
        // Only the enabled flag comes from the element. Discovery is null, and the custom rule set
        // starts empty and mutable.
        return new TransactionMatchPointConfig(MatchPointRuleXml.readEnabled(element), null,
                new HashSet<CustomMatchPointDefinition>());
    }
}
