/*
 * Web transaction definition: passes WEB as both the business transaction type and the entry point
 * type to TransactionDefinitionBase. It reports a name held in a character-masked constant, and
 * each createConfigProvider call returns a new WebConfigProvider. The static enabled flag is not
 * read in this class.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.config.ConfigProvider;
import com.fenvetra.config.WebConfigProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionDefinitionBase;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public class WebProxy extends TransactionDefinitionBase
{
  public static boolean enabled;
  private static final String webName = decode("");

  public WebProxy()
  {
    super(BusinessTransactionType.WEB, TransactionEntryPointType.WEB);
  }

  @Override
  protected String getDefinitionName() {
    return webName;
  }

  @Override
  protected ConfigProvider createConfigProvider()
  {
    return new WebConfigProvider();
  }

  // Decodes an obfuscated string constant.
  private static String decode(String paramString)
  {
    // XORs each character with one of five values cycled by index modulo 5; running it again
    // restores the input.
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++) {
      int j;
      switch (i % 5) {
      case 0:
        j = 1;
        break;
      case 1:
        j = 22;
        break;
      case 2:
        j = 21;
        break;
      case 3:
        j = 113;
        break;
      default:
        j = 22;
        break;
      }
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ j);
    }
    return new String(arrayOfChar).intern();
  }
}
