/*
 * Declares a type name and a method that writes a match point rule into an XML element through a
 * printer, which may throw ParserConfigurationException.
 */
package com.fenvetra.config;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.util.XmlPrinter;

public interface XmlRuleSerializer {
    String getTypeName();

    Element writeRule(XmlPrinter printer, Element element, IMatchPointRule rule) throws ParserConfigurationException;
}
