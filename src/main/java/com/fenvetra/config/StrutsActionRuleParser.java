/*
 * Turns an XML rule element into a StrutsActionMatchRule. parseRule starts a fresh rule and lets
 * the inherited readRule fill the common fields. parseStrutsRule then reads up to three optional
 * child elements for action class, action name and method name, converting each through
 * StringMatchConverter into the matching setter. The rule lives in an instance field, so calls on
 * one parser share it, and calling parseStrutsRule directly adds to whatever rule the last call
 * left. Child element names and the type name come from a string table built at class load.
 */
package com.fenvetra.config;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts.StrutsActionMatchRule;
import com.fenvetra.ee.util.XmlUtils;

public class StrutsActionRuleParser
  extends MatchPointRuleXml
  implements MatchRuleParser, NamedRuleParser
{
  private StrutsActionMatchRule rule = new StrutsActionMatchRule();
  private static final String[] keys;
  public static boolean parsing;

  // Decodes the obfuscated element names.
  static
  {
    String[] decoded = new String[4];
    for (int n = 0; n < decoded.length; n++) {
      char[] chars = "".toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 11;
            break;
          case 1:
            key = 10;
            break;
          case 2:
            key = 89;
            break;
          case 3:
            key = 124;
            break;
          default:
            key = 77;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      decoded[n] = new String(chars).intern();
    }
    keys = decoded;
  }

  public String getTypeName()
  {
    return keys[2];
  }

  /**
   * A new rule must exist before readRule fills it, and the child parsing then adds to that same
   * object.
   */
  public IMatchPointRule parseRule(Element xmlElement) {
    this.rule = new StrutsActionMatchRule();
    readRule(xmlElement, this.rule);
    return parseStrutsRule(xmlElement);
  }

  public StrutsActionMatchRule parseStrutsRule(Element xmlElement) {
    boolean bool = parsing;

    parseActionClass(xmlElement);
    parseActionName(xmlElement);
    parseMethodName(xmlElement);

    StrutsActionMatchRule result = this.rule;

    // When AFastMethodInterceptor.flag is set, the static parsing flag becomes the opposite of its
    // value at entry.
    if (AFastMethodInterceptor.flag) {
      parsing = !bool;
    }

    return result;
  }

  private void parseActionClass(Element ruleElement) {
    Element matchClass = 
      XmlUtils.getChildElement((Node) ruleElement, keys[0]);
    // A missing child element leaves that part of the rule unset instead of failing.
    if (matchClass != null)
    {
      this.rule.setActionClassName(
        StringMatchConverter.fromElement(matchClass));
    }
  }

  private void parseActionName(Element ruleElement) {
    Element matchName = 
      XmlUtils.getChildElement((Node) ruleElement, keys[3]);
    if (matchName != null)
    {
      this.rule.setActionName(StringMatchConverter.fromElement(matchName));
    }
  }

  private void parseMethodName(Element ruleElement) {
    Element methodName = 
      XmlUtils.getChildElement((Node) ruleElement, keys[1]);
    if (methodName != null)
    {
      this.rule.setMethodName(StringMatchConverter.fromElement(methodName));
    }
  }
}
