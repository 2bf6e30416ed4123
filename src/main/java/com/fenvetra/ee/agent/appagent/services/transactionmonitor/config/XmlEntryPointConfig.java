package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Element;

/**
 * An entry point configuration read from XML: the element that holds each entry point type's element.
 */
public class XmlEntryPointConfig implements MonitorConfig {
    private final Element element;

    public XmlEntryPointConfig(Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }

    @Override
    public EntryPointConfigurationType getType() {
        // Every instance reports XML, so a caller that sees XML can cast to this class to reach
        // the element.
        return EntryPointConfigurationType.XML;
    }
}
