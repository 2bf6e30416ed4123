/*
 * Supplies the WCF variant of web-service rule parsing. It returns its own type name and creates a
 * WCFMatchRule wherever the WebServiceRuleParser base asks for a match rule.
 */
package com.fenvetra.config;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf.WCFMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceMatchRule;

public class WcfRuleType
  extends WebServiceRuleParser
{
  private static final String typeName;
  public static boolean matchEnabled;
  
  // Reverses the XOR cipher applied to the embedded type name
  static
  {
    // The name is computed once when the class loads and interned, so getTypeName returns the same
    // instance on every call.
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 1;
        break;
      case 1:
        key = 42;
        break;
      case 2:
        key = 99;
        break;
      case 3:
        key = 110;
        break;
      default:
        key = 24;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    typeName = new String(chars).intern();
  }
  
  @Override
  public String getTypeName()
  {
    return typeName;
  }
  
  /**
   * Each call returns a fresh WCFMatchRule typed as its WebServiceMatchRule supertype.
   */
  @Override
  protected WebServiceMatchRule createMatchRule()
  {
    return new WCFMatchRule();
  }
}
