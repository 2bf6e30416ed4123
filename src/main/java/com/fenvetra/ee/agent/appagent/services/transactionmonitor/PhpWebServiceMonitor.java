/*
 * Defines the PHP web service business transaction type. The constructor fixes both the business
 * transaction type and the entry point type to PHP_WEB_SERVICE. The TransactionDefinitionBase
 * hooks are answered with a WebServiceRuleParser as the rule handler and a type name decoded once
 * in the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.config.ConfigProvider;
import com.fenvetra.config.WebServiceRuleParser;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public class PhpWebServiceMonitor extends TransactionDefinitionBase {
  private static final String typeName;
  public static int requestCount = 0;
  
  public PhpWebServiceMonitor() {
    super(BusinessTransactionType.PHP_WEB_SERVICE, TransactionEntryPointType.PHP_WEB_SERVICE);
  }

  @Override
  protected ConfigProvider createHandler() {
    // A new parser instance is returned on every call.
    return new WebServiceRuleParser();
  }

  @Override
  protected String getTypeName() {
    return typeName;
  }
  static
  {
    // decodes the obfuscated type name with a repeating XOR key
    char[] arrayOfChar = "".toCharArray();
    // Each char j is XORed with key char j % 5, and the result is interned.
    int i = arrayOfChar.length;for (int j = 0; i > j; arrayOfChar[j] = ((char)(arrayOfChar[j] ^ "2&.Ze".charAt(j % 5))) , j++) { i = arrayOfChar.length; }
    String str = new String(arrayOfChar).intern();i = str.length();
    typeName = str;
  }
}
