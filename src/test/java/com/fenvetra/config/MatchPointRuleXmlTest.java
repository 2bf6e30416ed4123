/*
 * Round-trips one match rule through the XML helpers: a rule written with enabled off and a
 * priority into a DOM element is read back into a fresh rule. That rule must come back disabled.
 */
package com.fenvetra.config;

import static org.junit.Assert.assertFalse;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.util.XmlPrinter;
import org.junit.Test;

public class MatchPointRuleXmlTest {
    @Test
    public void aWrittenDisabledRuleReadsBackDisabled() throws Exception {
        final XmlPrinter printer = new XmlPrinter();
        // The element names are hidden (empty) here; the DOM takes them only without its name checks.
        printer.getDocument().setStrictErrorChecking(false);
        final Element element = printer.createElement("rule");
        final POJOMatchRule written = new POJOMatchRule();
        written.setEnabled(false);
        // The priority is set but never asserted; only the enabled flag is checked on the way
        // back.
        written.setPriority(5);

        MatchPointRuleXml.writeRule(printer, element, written);
        final POJOMatchRule read = new POJOMatchRule();
        // The reader gets the very element the writer filled, so the result depends only on what
        // writeRule stored there.
        MatchPointRuleXml.readRule(element, read);

        assertFalse(read.isEnabled());
    }
}
