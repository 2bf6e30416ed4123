package com.fenvetra.ee.agent.util.scrub;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.NodeList;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Reads the scrub rules of the agent's configuration: each {@code <scrub type="SYSTEM_PROPERTIES"
 * pattern="(?i).*password.*"/>} child of the root element is one rule.
 */
public final class ScrubRuleParser {
    private ScrubRuleParser() {
    }

    /**
     * @throws IllegalArgumentException when a rule names an unknown type or an invalid pattern
     */
    public static Set<ScrubRule> parseRules(Element root) throws IllegalArgumentException {
        // Insertion-ordered set: duplicate rules collapse into one and the file's order is kept.
        Set<ScrubRule> rules = new LinkedHashSet<ScrubRule>();
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            // Only direct children named scrub count; deeper elements and elements with other
            // names are ignored.
            if (node instanceof Element && "scrub".equals(node.getNodeName())) {
                Element element = (Element) node;
                // valueOf throws IllegalArgumentException for an unknown type, which ends the
                // parse and returns none of the rules read so far.
                SensitiveDataConfig.Type type = SensitiveDataConfig.Type.valueOf(element.getAttribute("type").trim());
                try {
                    rules.add(new ScrubRule(type, Pattern.compile(element.getAttribute("pattern"))));
                } catch (PatternSyntaxException e) {
                    throw new IllegalArgumentException(element.getAttribute("pattern"), e);
                }
            }
        }
        return rules;
    }
}
