package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.config.ConfigProvider;
import com.fenvetra.config.MatchPointRuleXml;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.util.XmlUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads an entry point type's match point configuration from its XML element: whether it is enabled, its
 * discovery settings and its rules, each read by the type's rule parser. The element and attribute names are
 * hidden strings, left empty.
 */
public class TransactionMatchPointConfigParser {
    private static final String[] names = {"", "", "", "", ""};

    private final Element element;
    private final ConfigProvider ruleParser;
    private final MonitorConfigProvider namingSchemes;

    public TransactionMatchPointConfigParser(Element element, ConfigProvider ruleParser, MonitorConfigProvider namingSchemes) {
        this.element = element;
        this.ruleParser = ruleParser;
        this.namingSchemes = namingSchemes;
    }

    public TransactionMatchPointConfig parse() {
        if (element == null) {
            return null;
        }
        final Element discovery = XmlUtils.getChildElement(element, names[0]);
        MatchPointDiscoveryConfig discoveryConfig = null;
        if (discovery != null) {
            final String scheme = discovery.getAttribute(names[1]);
            discoveryConfig = new MatchPointDiscoveryConfig(MatchPointRuleXml.readEnabled(discovery),
                    scheme.length() == 0 || namingSchemes == null ? null : namingSchemes.getNamingScheme(scheme), null);
            discoveryConfig.setNamingSchemeProperties(XmlUtils.getChildAttributeMap(discovery, names[2]));
        }
        final Set<CustomMatchPointDefinition> definitions = new HashSet<CustomMatchPointDefinition>();
        if (ruleParser != null) {
            for (Element rule : XmlUtils.getChildElementsByName(element, names[3])) {
                final IMatchPointRule matchPointRule = ruleParser.parseRule(rule);
                if (matchPointRule != null) {
                    definitions.add(new CustomMatchPointDefinition(rule.getAttribute(names[4]), matchPointRule));
                }
            }
        }
        return new TransactionMatchPointConfig(MatchPointRuleXml.readEnabled(element), discoveryConfig, definitions);
    }
}
