package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Element;

import java.util.Map;

/**
 * Hands the transaction configuration's XML on to the entry point handlers. It is given the agent's configuration
 * properties; nothing in the configuration is known to refer to them, so the element goes on as it is.
 */
public class ConfigXmlParser {
    public ConfigXmlParser(Map<String, String> properties) {
    }

    public Element parse(Element element) {
        // The same element is returned, not a copy, so changes made by handlers reach the caller's
        // tree.
        return element;
    }
}
