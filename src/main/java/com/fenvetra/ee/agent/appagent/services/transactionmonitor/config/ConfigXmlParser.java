package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Attr;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.NamedNodeMap;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.NodeList;

import java.util.Map;

/**
 * Prepares the transaction configuration's XML for the entry point handlers: the references ${name} in its
 * attribute values take the value of the agent's configuration property of that name.
 */
public class ConfigXmlParser {
    private final Map<String, String> properties;

    public ConfigXmlParser(Map<String, String> properties) {
        this.properties = properties;
    }

    public Element parse(Element element) {
        resolve(element);
        return element;
    }

    private void resolve(Element element) {
        final NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            final Attr attribute = (Attr) attributes.item(i);
            attribute.setValue(substitute(attribute.getValue()));
        }
        final NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                resolve((Element) children.item(i));
            }
        }
    }

    private String substitute(String value) {
        int start = value.indexOf("${");
        if (start < 0 || properties == null) {
            return value;
        }
        final StringBuilder result = new StringBuilder();
        int from = 0;
        while (start >= 0) {
            final int end = value.indexOf('}', start + 2);
            if (end < 0) {
                break;
            }
            final String replacement = properties.get(value.substring(start + 2, end));
            result.append(value, from, start).append(replacement != null ? replacement : value.substring(start, end + 1));
            from = end + 1;
            start = value.indexOf("${", from);
        }
        return result.append(value.substring(from)).toString();
    }
}
