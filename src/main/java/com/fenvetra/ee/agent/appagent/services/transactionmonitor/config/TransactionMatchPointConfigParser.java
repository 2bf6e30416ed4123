package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.config.ConfigProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.util.XmlUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads an entry point type's match point configuration from its XML element:
 * {@code <type enabled="..."><discovery enabled="..." naming-scheme="..."><property name="..." value="..."/>
 * </discovery><rule name="...">...</rule></type>}; each rule element is read by the type's rule parser, and its
 * name names the business transaction it starts.
 */
public class TransactionMatchPointConfigParser {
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
        final Element discovery = XmlUtils.getChildElement(element, "discovery");
        MatchPointDiscoveryConfig discoveryConfig = null;
        if (discovery != null) {
            final String scheme = discovery.getAttribute("naming-scheme");
            discoveryConfig = new MatchPointDiscoveryConfig(isEnabled(discovery),
                    scheme.length() == 0 || namingSchemes == null ? null : namingSchemes.getNamingScheme(scheme), null);
            discoveryConfig.setNamingSchemeProperties(XmlUtils.getChildAttributeMap(discovery, "property"));
        }
        final Set<CustomMatchPointDefinition> definitions = new HashSet<CustomMatchPointDefinition>();
        if (ruleParser != null) {
            for (Element rule : XmlUtils.getChildElementsByName(element, "rule")) {
                final IMatchPointRule matchPointRule = ruleParser.parseRule(rule);
                if (matchPointRule != null) {
                    definitions.add(new CustomMatchPointDefinition(rule.getAttribute("name"), matchPointRule));
                }
            }
        }
        return new TransactionMatchPointConfig(isEnabled(element), discoveryConfig, definitions);
    }

    private static boolean isEnabled(Element element) {
        return !"false".equalsIgnoreCase(element.getAttribute("enabled"));
    }
}
