/*
 * Reads and writes an IMatchPointRule's enabled flag and priority as the text of child elements
 * under an XML element, using the child names in attributeNames.
 */
package com.fenvetra.config;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.util.XmlPrinter;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.string.StringUtil;

public abstract class MatchPointRuleXml
    implements StringMatchCodec
{
    public static boolean enabledByDefault;
    private static final String[] attributeNames;

    
    /**
     * An absent child means enabled; other text goes through Boolean.parseBoolean, so only a
     * case-insensitive "true" yields true.
     */
    public static boolean readEnabled(Element element)
    {
        String val = XmlUtils.getChildText((Node) element, attributeNames[0]);
        return val == null ? true : Boolean.parseBoolean(val);
    }

    /**
     * An absent child gives priority 0, and 0 is also the fallback passed for text that is
     * present.
     */
    public static int readPriority(Element element)
    {
        String val = XmlUtils.getChildText((Node) element, attributeNames[1]);
        return val == null ? 0 : StringUtil.toIntOrDefault(val, 0);
    }

    public static void readRule(Element element, IMatchPointRule rule)
    {
        rule.setEnabled(readEnabled(element));
        rule.setPriority(readPriority(element));
    }

    /**
     * String.valueOf writes "true"/"false" and a decimal integer, which readEnabled and
     * readPriority read back.
     */
    public static void writeRule(XmlPrinter printer, Element element, IMatchPointRule rule)
    {
        printer.addChildText(element, attributeNames[0], String.valueOf(rule.isEnabled()));
        printer.addChildText(element, attributeNames[1], String.valueOf(rule.getPriority()));
    }

    /**
     * Index 0 names the enabled child and index 1 the priority child.
     */
    static 
    {
        attributeNames = (new String[] {
            "".intern(), "".intern()
        });
    }
}
