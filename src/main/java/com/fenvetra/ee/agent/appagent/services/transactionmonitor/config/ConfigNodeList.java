package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Element;

/**
 * The root element of the transaction configuration, as each entry point handler is given it.
 */
public class ConfigNodeList extends XmlEntryPointConfig {
    public static int source;

    public ConfigNodeList(Element element) {
        // The element is kept as given. getType is inherited and reports XML.
        super(element);
    }
}
