/*
 * Writes a Spring bean match rule into an XML element. Each criterion set on the rule (bean id,
 * business interface, superclass, class name) becomes a child element whose content comes from
 * StringMatchConverter.toMap. Method matches are collected under one container element. The
 * element names and the type name come from a string table that is filled once when the class
 * loads.
 */
package com.fenvetra.config;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans.SpringBeanMatchRule;
import com.fenvetra.ee.util.XmlPrinter;

public class SpringBeanRuleSerializer
  extends RuleWriter
  implements XmlRuleSerializer
{
  /**
   * Every index in this table is used as a fixed XML name by writeRule or getTypeName, so
   * reordering the entries changes the output.
   */
  private static final String[] strings;
  
  static
  {
    String[] encoded = { "", "", "", "", "", "", "" };
    String[] decoded = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      decoded[n] = decode(encoded[n]);
    }
    strings = decoded;
  }
  
  // Reverses the XOR cipher applied to the embedded string constants
  private static String decode(String paramString)
  {
    char[] chars = paramString.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // The key cycles through five values by character position, so characters 0 and 5 share a
      // key. Because XOR is its own inverse, the same routine both applies and removes the cipher.
      switch (i % 5)
      {
      case 0:
        key = 61;
        break;
      case 1:
        key = 96;
        break;
      case 2:
        key = 106;
        break;
      case 3:
        key = 93;
        break;
      default:
        key = 89;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    // Interning means later comparisons and lookups on these names share a single instance.
    return new String(chars).intern();
  }
  
  @Override
  public String getTypeName()
  {
    return strings[6];
  }
  
  @Override
  public Element writeRule(XmlPrinter paramXmlPrinter, Element paramElement, IMatchPointRule paramIMatchPointRule)
    throws ParserConfigurationException
  {
    int i = XmlConstants.controlFlag;
    

    // Throws ClassCastException if the rule passed in is not a SpringBeanMatchRule.
    SpringBeanMatchRule localSpringBeanMatchRule = (SpringBeanMatchRule)paramIMatchPointRule;
    Element localElement;
    StringMatch localStringMatch;
    // A criterion that is null is left out entirely; it is not written as an empty element.
    if (localSpringBeanMatchRule.getBeanID() != null) {
      paramXmlPrinter.addElement(paramElement, strings[4], StringMatchConverter.toMap(localSpringBeanMatchRule.getBeanID()));
    }
    if (localSpringBeanMatchRule.getBusinessIntf() != null) {
      paramXmlPrinter.addElement(paramElement, strings[2], StringMatchConverter.toMap(localSpringBeanMatchRule.getBusinessIntf()));
    }
    if (localSpringBeanMatchRule.getExtendsFromClass() != null) {
      paramXmlPrinter.addElement(paramElement, strings[0], StringMatchConverter.toMap(localSpringBeanMatchRule.getExtendsFromClass()));
    }
    if (localSpringBeanMatchRule.getClassName() != null) {
      paramXmlPrinter.addElement(paramElement, strings[1], StringMatchConverter.toMap(localSpringBeanMatchRule.getClassName()));
    }
    if (localSpringBeanMatchRule.getMethodMatchData() != null)
    {
      // The container is created whenever the array is non-null, so an empty array still produces
      // an empty container element.
      localElement = paramXmlPrinter.createElement(strings[3]);
      StringMatch[] arrayOfStringMatch = localSpringBeanMatchRule.getMethodMatchData();
      int j = arrayOfStringMatch.length;
      for (int k = 0; k < j; k++)
      {
        localStringMatch = arrayOfStringMatch[k];
        paramXmlPrinter.addElement(localElement, strings[5], StringMatchConverter.toMap(localStringMatch));
        if (i != 0)
        {
          AFastMethodInterceptor.toggle = !AFastMethodInterceptor.toggle;
          break;
        }
      }
      // The container is attached only after its children are added. The method then returns the
      // same parent element it was given.
      paramElement.appendChild(localElement);
    }
    return paramElement;
  }
}
