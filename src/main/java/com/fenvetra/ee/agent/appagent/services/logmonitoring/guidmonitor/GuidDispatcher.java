/*
 * Forwards transaction start and end events to configured GUID tracker methods. Each dispatch
 * first checks that the GuidMonitorConfig built in the constructor is enabled, then takes the GUID
 * from the TransactionContext. Only when a GUID exists does it hand the config, business object
 * and GUID to GuidTrackerInvoker, which makes the reflective call.
 */
package com.fenvetra.ee.agent.appagent.services.logmonitoring.guidmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.util.org.apache.log4j.Logger;

public class GuidDispatcher
{
  private static final Logger log = Logger.getLogger(decode(toChars("")));
  private GuidMonitorConfig config;
  private static final String[] messages = { decode(toChars("")), decode(toChars("")) };
  
  public GuidDispatcher(ServiceContext serviceContext)
  {
    // The config starts disabled, so every dispatch does nothing until a load has passed
    // validation.
    this.config = new GuidMonitorConfig(serviceContext);
  }
  
  public GuidMonitorConfig getConfig()
  {
    return this.config;
  }
  
  public void dispatchStart(Object businessObject, TransactionContext context)
  {
    if (!this.config.isEnabled()) {
      return;
    }
    String guid = extractGuid(context);
    // extractGuid has already logged the cause, so a null context logs messages[1] and then
    // messages[0], and a missing GUID logs messages[0] twice. All of this is at debug level only.
    if (guid == null)
    {
      if (log.isDebugEnabled()) {
        log.debug(messages[0]);
      }
      return;
    }
    invokeStart(businessObject, guid);
  }
  
  public void dispatchEnd(Object businessObject, TransactionContext context)
  {
    if (!this.config.isEnabled()) {
      return;
    }
    String guid = extractGuid(context);
    if (guid == null)
    {
      if (log.isDebugEnabled()) {
        log.debug(messages[0]);
      }
      return;
    }
    invokeEnd(businessObject, guid);
  }
  
  /**
   * Returns null for a null context or for a context without a GUID, and returns the GUID
   * otherwise.
   */
  private String extractGuid(TransactionContext context)
  {
    String sGuid = null;
    if (context == null)
    {
      if (log.isDebugEnabled()) {
        log.debug(messages[1]);
      }
      return null;
    }
    sGuid = context.getGuid();
    if (sGuid == null)
    {
      if (log.isDebugEnabled()) {
        log.debug(messages[0]);
      }
      return null;
    }
    return sGuid;
  }
  
  private void invokeStart(Object businessObject, String guid)
  {
    GuidTrackerInvoker.invokeStart(this.config, businessObject, guid);
  }
  
  private void invokeEnd(Object businessObject, String guid)
  {
    GuidTrackerInvoker.invokeEnd(this.config, businessObject, guid);
  }
  
  // String constants are stored XOR-encoded; these two helpers restore them.
  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    // A one-character string gets an extra XOR with 5 here. decode then XORs index 0 with 7, so
    // such a character is XORed with 5 ^ 7 = 2 overall.
    if (chars.length == 1) {
      chars[0] ^= 5;
    }
    return chars;
  }
  
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 7; break;
      case 1:
        key = 45; break;
      case 2:
        key = 107; break;
      case 3:
        key = 52; break;
      default:
        key = 5;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
}
