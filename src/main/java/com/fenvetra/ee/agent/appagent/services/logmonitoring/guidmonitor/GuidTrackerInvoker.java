/*
 * Performs the reflective calls behind GUID tracking. invokeStart and invokeEnd wrap
 * invokeFirstMethod and invokeSecondMethod, which load the configured class through the strategy's
 * class loader, look up the configured public method and call it statically. The wrappers catch
 * and log every exception, so a failing tracker never reaches the dispatcher.
 */
package com.fenvetra.ee.agent.appagent.services.logmonitoring.guidmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GuidTrackerInvoker
{
  private static final Logger log = Logger.getLogger(decode(toChars("")));
  private static final String[] messages = { decode(toChars("")), decode(toChars("")), decode(toChars("")) };
  
  /**
   * ClassNotFoundException reports the class name, and IllegalAccessException reports the first
   * method's name. Anything else, such as NoSuchMethodException, an exception thrown by the
   * tracker or a null strategy, gets messages[0] and a stack trace on standard error.
   */
  public static void invokeStart(GuidMonitorConfig config, Object businessObject, String guid)
  {
    try
    {
      invokeFirstMethod(config, businessObject, guid);
    }
    catch (ClassNotFoundException e)
    {
      log.warn(messages[1] + config.getClassName());
    }
    catch (IllegalAccessException e)
    {
      log.warn(messages[2] + config.getMethodName());
    }
    catch (Throwable e)
    {
      log.warn(messages[0]);
      e.printStackTrace();
    }
  }
  
  public static void invokeEnd(GuidMonitorConfig config, Object businessObject, String guid)
  {
    try
    {
      invokeSecondMethod(config, businessObject, guid);
    }
    catch (ClassNotFoundException e)
    {
      log.warn(messages[1] + config.getClassName());
    }
    catch (IllegalAccessException e)
    {
      log.warn(messages[2] + config.getMethodName());
    }
    catch (Throwable e)
    {
      log.warn(messages[0]);
      e.printStackTrace();
    }
  }
  
  public static void invokeSecondMethod(GuidMonitorConfig config, Object businessObject, String guid)
    throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException
  {
    String className = config.getClassName();
    ClassLoaderStrategy strategy = config.getStrategy();
    Class monitoredClass = null;
    // Switching on a null strategy, as left by onConfigReset, throws NullPointerException.
    // CONTEXT_CLASS_LOADER uses the calling thread's context loader, and every other value uses
    // the business object's own loader. Loading also initializes the class.
    switch (strategy)
    {
    case CONTEXT_CLASS_LOADER:
      monitoredClass = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
      if (ClassLoaderStrategy.tamperFlag != 0)
      {
        monitoredClass = Class.forName(className, true, businessObject.getClass().getClassLoader());
        break;
      }
      break;
    default: 
      monitoredClass = Class.forName(className, true, businessObject.getClass().getClassLoader());
    }
    // The null receiver requires a static method. Only the argument is passed, so the second
    // parameter types must describe exactly one parameter or invoke fails with
    // IllegalArgumentException.
    Method method = monitoredClass.getMethod(config.getSecondMethodName(), config.getSecondParamTypes());
    method.invoke(null, new Object[] { config.getArgument() });
  }
  
  public static void invokeFirstMethod(GuidMonitorConfig config, Object businessObject, String guid)
    throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException
  {
    int i = ClassLoaderStrategy.tamperFlag;
    String className = config.getClassName();
    ClassLoaderStrategy strategy = config.getStrategy();
    Class monitoredClass = null;
    switch (strategy)
    {
    case CONTEXT_CLASS_LOADER:
      monitoredClass = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
      // With a nonzero tamperFlag the class is loaded again from the business object's loader, and
      // AFastMethodInterceptor.tamperToggle flips on each such call.
      if (i != 0)
      {
        AFastMethodInterceptor.tamperToggle = (!AFastMethodInterceptor.tamperToggle);
        monitoredClass = Class.forName(className, true, businessObject.getClass().getClassLoader());
        break;
      }
      break;
    default: 
      monitoredClass = Class.forName(className, true, businessObject.getClass().getClassLoader());
    }
    Method method = monitoredClass.getMethod(config.getMethodName(), config.getParamTypes());
    // Passes the argument and then the GUID, so the first method's configured types must describe
    // two parameters.
    method.invoke(null, new Object[] { config.getArgument(), guid });
  }
  
  // String constants are stored XOR-encoded; these two helpers restore them.
  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    // A one-character string is XORed with 0x4a (74) here and with key 58 in decode, a net XOR of
    // 112.
    if (chars.length == 1) {
      chars[0] ^= 0x4a;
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
        key = 58; break;
      case 1:
        key = 69; break;
      case 2:
        key = 108; break;
      case 3:
        key = 81; break;
      default:
        key = 74;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
}
