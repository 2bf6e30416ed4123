/*
 * Names servlet business transactions from a DOM Document. That Document is the throwIfVoidMethod
 * value. extractName acts only for the SERVLET entry point with a non-null value. It reads the
 * XPath configs from the ServletMatchRule, and evaluateXPaths appends each non-empty result to the
 * current name. A required expression that yields nothing, or any exception, makes naming return
 * null. Null is also returned when no result changed the name. The other hooks tell the
 * TransactionNamingInterceptor base that a match is required, exit is not checked, and this is not
 * a root entry.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionNamingInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XPathExpressionConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.util.XmlPrinter;
import com.fenvetra.util.org.apache.log4j.Logger;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

public class XPathDocumentInterceptor
  extends TransactionNamingInterceptor
{
  private static final int interceptorId;
  private static final Logger logger;
  private static final String name;
  private static final String description;
  public static int toggleFlag;
  private static final String[] strings;
  
  public XPathDocumentInterceptor() {}
  
  @Override
  public int getInterceptorId()
  {
    return interceptorId;
  }
  
  @Override
  protected boolean isMatchRequired()
  {
    return true;
  }
  
  @Override
  protected boolean shouldCheckExit()
  {
    return false;
  }
  
  @Override
  protected boolean isRootEntry()
  {
    return false;
  }
  
  @Override
  protected String extractName(Object objectGettingIntercepted, String methodName, String type, Object[] params, Object throwIfVoidMethod, int methodHash, TransactionEntryPointType txnType, IMatchPointRule matchPoint, String currentName, boolean replaceName, InterceptorState context)
  {
    int i = toggleFlag;
    if (logger.isDebugEnabled()) { logger.debug(strings[1] + txnType + strings[2] + currentName + "");
    }
    // Other entry point types, or a null value, fall through to return null.
    if ((txnType == TransactionEntryPointType.SERVLET) && (throwIfVoidMethod != null))
    {
      // For SERVLET the match point is cast to ServletMatchRule; any other type throws
      // ClassCastException. A rule with no configs yields null.
      XPathExpressionConfig[] xPathExpressionConfig = ((ServletMatchRule)matchPoint).getXpathExpressionConfig();
      if (xPathExpressionConfig == null) {
        return null;
      }
      Document doc = (Document)throwIfVoidMethod;
      // The whole tree is pretty-printed only when debug logging is on.
      if (logger.isDebugEnabled())
      {
        String xmlText = XmlPrinter.format(doc.getDocumentElement());
        logger.debug(strings[0] + xmlText);
      }
     return evaluateXPaths(doc, xPathExpressionConfig, currentName);
    }
    if (i != 0) AFastMethodInterceptor.branchToggle = !AFastMethodInterceptor.branchToggle;
    return null;
  }
  private String evaluateXPaths(Document doc, XPathExpressionConfig[] xpathConfig, String currentName) {
    int i = toggleFlag;
    XPath xpath = XPathFactory.newInstance().newXPath();
    StringBuilder nameBuilder = new StringBuilder();
    // Results are appended after the current name in config order. For example, current name N
    // with results A then B builds N, A, B, with the separator appended before each result.
    nameBuilder.append(currentName);
    XPathExpressionConfig[] arrayOfXPathExpressionConfig = xpathConfig;int j = arrayOfXPathExpressionConfig.length;for (int k = 0; k < j; k++) { XPathExpressionConfig xpathExp = arrayOfXPathExpressionConfig[k];
      try {
        if (logger.isDebugEnabled()) logger.debug(strings[6] + xpathExp.getExpression() + "");
        XPathExpression expr = xpath.compile(xpathExp.getExpression());
        // The expression is compiled on every call and evaluated against the root element. The
        // string result is empty when nothing matches.
        String result = expr.evaluate(doc.getDocumentElement());
        if (logger.isDebugEnabled()) logger.debug(strings[4] + result + "");
        System.out.println(strings[9] + result + "");
        if ((result != null) && (!"".equals(result))) {
          nameBuilder.append("");
          nameBuilder.append(result);
        }
        // A missing result ends naming only for a non-optional expression, and the parts built so
        // far are discarded. An optional expression is skipped, and the loop goes on.
        if (((result == null) || ("".equals(result)) || (i != 0)) && (!xpathExp.isOptional()))
        {

          if (logger.isDebugEnabled()) logger.debug(strings[7] + expr + "");
          return null;
        }
      }
      catch (Exception e) {
        logger.debug(strings[3], e);
        // Any failure while compiling or evaluating, such as a malformed expression, is logged at
        // debug level and ends naming with null.
        return null;
      }
      if (i != 0) break; }
    // The name changes only when at least one non-empty result was appended. If every result was
    // empty and optional, null is returned, as on failure.
    if (!currentName.equals(nameBuilder.toString())) {
      System.out.println(strings[5] + currentName + strings[8] + nameBuilder.toString());
      return nameBuilder.toString();
    }
    return null;
  }
  
  @Override
  public String getName()
  {
    return name;
  }
  
  @Override
  public String getDescription()
  {
    return description;
  }
  
  private static char[] toXorChars(String str)
  {
    // Only a one-character input is altered, XORed with 0x12 before the repeating key is applied.
    char[] chars = str.toCharArray();
    if (chars.length == 1) {
      chars[0] = ((char)(chars[0] ^ 0x12));
    }
    return chars;
  }
  
  // decodes an obfuscated string with a repeating XOR key
  private static String decryptString(char[] chars)
  {
    // Each char j is XORed in place with key char j % 5, and the result is interned.
    int i = chars.length;for (int j = 0; i > j; chars[j] = ((char)(chars[j] ^ "\t\ra]\022".charAt(j % 5))) , j++) { i = chars.length; }
    return new String(chars).intern();
  }
  
  static
  {
    // This decodes the name, the description, ten log messages and the logger name. The id is the
    // ordinal of DocumentParseInterceptor in the registry enum.
    String[] arrayOfString = new String[10];
    name = decryptString(toXorChars(""));
    description = decryptString(toXorChars(""));
    arrayOfString[0] = decryptString(toXorChars(""));
    arrayOfString[1] = decryptString(toXorChars(""));
    arrayOfString[2] = decryptString(toXorChars(""));
    arrayOfString[3] = decryptString(toXorChars(""));
    arrayOfString[4] = decryptString(toXorChars(""));
    arrayOfString[5] = decryptString(toXorChars(""));
    arrayOfString[6] = decryptString(toXorChars(""));
    arrayOfString[7] = decryptString(toXorChars(""));
    arrayOfString[8] = decryptString(toXorChars(""));
    arrayOfString[9] = decryptString(toXorChars(""));
    strings = arrayOfString;
    interceptorId = FastInterceptorClassRegistry$Id.DocumentParseInterceptor.ordinal();
    logger = Logger.getLogger(decryptString(toXorChars("")));
  }
  
}
