/*
 * Writes a web-service match rule into an XML element. Each of five optional rule fields that is
 * non-null is converted to a map by StringMatchConverter and written under its attribute name. The
 * attribute names, and the type name returned by getTypeName, come from a six-entry table built
 * once in the static initializer by decoding character arrays with a key that cycles.
 */
package com.fenvetra.config;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceMatchRule;
import com.fenvetra.ee.util.XmlPrinter;

public class WebServiceRuleWriter extends RuleWriter
{
  /**
   * Index 0 is the type name. Indices 1 to 5 are the attribute names for transport URL, endpoint
   * interface, port, operation and web service name, in that index order.
   */
  private static final String[] ruleAttributeNames;

  @Override
  public String getTypeName()
  {
    return ruleAttributeNames[0];
  }

  @Override
  public Element writeRule(XmlPrinter printer, Element element, IMatchPointRule rule)
    throws ParserConfigurationException
  {
    boolean busy = WebServiceRuleParser.busy;
    // The cast throws ClassCastException if any other rule type is passed in, so this writer must
    // only receive web-service rules.
    WebServiceMatchRule webServiceRule = (WebServiceMatchRule)rule;
    // Null fields are left out entirely rather than written empty, so an absent matcher produces
    // no attribute.
    if (webServiceRule.getWebServiceName() != null)
    {
      // Attributes are written in the order service name, port, operation, transport URL, endpoint
      // interface, which differs from their table index order.
      printer.write(element, ruleAttributeNames[5], StringMatchConverter.toMap(webServiceRule.getWebServiceName()));
    }
    if (webServiceRule.getWebServicePort() != null)
    {
      printer.write(element, ruleAttributeNames[3], StringMatchConverter.toMap(webServiceRule.getWebServicePort()));
    }
    if (webServiceRule.getOperationName() != null)
    {
      printer.write(element, ruleAttributeNames[4], StringMatchConverter.toMap(webServiceRule.getOperationName()));
    }
    if (webServiceRule.getTransportURL() != null)
    {
      printer.write(element, ruleAttributeNames[1], StringMatchConverter.toMap(webServiceRule.getTransportURL()));
    }
    if (webServiceRule.getEndPointInterface() != null)
    {
      printer.write(element, ruleAttributeNames[2], StringMatchConverter.toMap(webServiceRule.getEndPointInterface()));
    }
    if (busy)
      AFastMethodInterceptor.toggleState = !AFastMethodInterceptor.toggleState;
    return element;
  }

  static
  {
    // Six slots, filled in index order with one block per entry.
    String[] names = new String[6];
    // Each string is XOR-decoded with a repeating five-value key.
    char[] chars = "".toCharArray();
    for (int index = 0; chars.length > index; index++)
    {
      int key;
      // The key repeats every five characters: indices 0, 5 and 10 use 3, indices 1 and 6 use 101,
      // and indices 2 and 4 both use 96.
      switch (index % 5)
      {
      case 0:
        key = 3;
        break;
      case 1:
        key = 101;
        break;
      case 2:
        key = 96;
        break;
      case 3:
        key = 49;
        break;
      default:
        key = 96;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    // intern makes each name the canonical String instance for its value.
    names[0] = new String(chars).intern();
    chars = "".toCharArray();
    for (int index = 0; chars.length > index; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 3;
        break;
      case 1:
        key = 101;
        break;
      case 2:
        key = 96;
        break;
      case 3:
        key = 49;
        break;
      default:
        key = 96;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    names[1] = new String(chars).intern();
    chars = "".toCharArray();
    for (int index = 0; chars.length > index; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 3;
        break;
      case 1:
        key = 101;
        break;
      case 2:
        key = 96;
        break;
      case 3:
        key = 49;
        break;
      default:
        key = 96;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    names[2] = new String(chars).intern();
    chars = "".toCharArray();
    for (int index = 0; chars.length > index; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 3;
        break;
      case 1:
        key = 101;
        break;
      case 2:
        key = 96;
        break;
      case 3:
        key = 49;
        break;
      default:
        key = 96;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    names[3] = new String(chars).intern();
    chars = "".toCharArray();
    for (int index = 0; chars.length > index; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 3;
        break;
      case 1:
        key = 101;
        break;
      case 2:
        key = 96;
        break;
      case 3:
        key = 49;
        break;
      default:
        key = 96;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    names[4] = new String(chars).intern();
    chars = "".toCharArray();
    for (int index = 0; chars.length > index; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 3;
        break;
      case 1:
        key = 101;
        break;
      case 2:
        key = 96;
        break;
      case 3:
        key = 49;
        break;
      default:
        key = 96;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    names[5] = new String(chars).intern();
    // Assigned once, after all six slots are filled, because a static final field can be set only
    // once in the initializer.
    ruleAttributeNames = names;
  }
}
