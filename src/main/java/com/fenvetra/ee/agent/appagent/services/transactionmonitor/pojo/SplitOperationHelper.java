/*
 * Turns an integer selector and a name spec into a string taken from an intercepted method call:
 * an argument, the invoked object, a description of it, its class name, thread data, or method and
 * class names. extractFromEnvironment unpacks a MethodExecutionEnvironment and hands off to
 * extractValue. For argument and target selectors, extractValue calls extractArgument, which
 * either calls toString on the value or walks a reflective chain through
 * ReflectionHelper.evaluateChain. Errors are logged and become null or the default, so callers get
 * a value and not an exception.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.util.StackTraceCapture;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionHelper;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ObjectDescriber;
import com.fenvetra.ee.util.string.StringParsing;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SplitOperationHelper {

	private static final Logger logger = Logger.getLogger(decode(prepare("")));
    private static final String[] strings = { decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")) };

	/**
	 * Selector 0, an unknown selector and any caught Exception all give null; defaultValue is used
	 * only on the argument and target paths.
	 */
	public static String extractValue(Object invokedObject, String className, String methodName, Object[] arguments, int type, String name, String defaultValue)
  {
    if (logger.isDebugEnabled()) {
      logger.debug(strings[11] + type + strings[12] + name + "");
    }
    try {
      switch (type)
      {
      case 0:
        return null;

      case 1:
        if (StringUtil.isNullOrEmpty(name)) return null;
        // A name that is a whole integer picks a single argument, so "2" gives
        // arguments[2].toString(); -1 doubles as the not-a-number marker.
        int index = StringUtil.parseInt(name, -1);
        if (index != -1) {
          return extractArgument(invokedObject, className, methodName, arguments, false, index, true, null, defaultValue);
        }
        // Otherwise the name splits into at most two parts on the separator in strings[10]: the
        // first part is the argument index and the rest is the chain evaluated on that argument.
        String[] parts = StringUtil.split(name, strings[10], 2);
        if ((parts.length >= 2) && ((index = StringUtil.parseInt(parts[0], -1)) != -1)) {
          return extractArgument(invokedObject, className, methodName, arguments, false, index, false, parts[1], defaultValue);
        }

        return null;
      case 2:
        // Selector 2 works on the invoked object: an empty name gives its toString, otherwise the
        // name is the chain to evaluate.
        if (StringUtil.isNullOrEmpty(name)) {
          return extractArgument(invokedObject, className, methodName, arguments, true, 0, true, null, defaultValue);
        }
        return extractArgument(invokedObject, className, methodName, arguments, true, 0, false, name, defaultValue);
      case 3:
        return ObjectDescriber.describe(invokedObject, className);
      case 4:
        return resolveClassName(invokedObject, className);
      case 5:
        return String.valueOf(StackTraceCapture.getThreadKey(Thread.currentThread()));
      case 6:
        return StackTraceCapture.describeThread(Thread.currentThread());
      case 7:
        return methodName;
      case 8:
        return resolveClassName(invokedObject, className) + "" + methodName;
      case 9:
        return className + "" + methodName;
      }

    }
    catch (Exception e)
    {
      // Control falls through to the final return null after logging.
      logger.warn(strings[3], e);
    }
    return null;
  }

  private static String resolveClassName(Object invokedObject, String className)
    throws ReflectionException
  {
    // With an instance present, its runtime class is used, which can be a subclass of the declared
    // class; otherwise the name comes from the className string.
    String objectClassName = invokedObject != null ? ReflectionHelper.getClassName(invokedObject.getClass()) : className.substring(className.lastIndexOf("") + 1);

    return objectClassName;
  }

  /**
   * Picks the invocation target or arguments[argumentIndex], then returns either its toString or
   * the toString of the result of evaluating chainedItems on it.
   */
  private static String extractArgument(Object invokedObject, String className, String methodName, Object[] arguments, boolean isInvocationTarget, int argumentIndex, boolean isJustToStringNeeded, String chainedItems, String defaultValue)
  {
    if (logger.isDebugEnabled()) {
      logger.debug(strings[2] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, arguments, null, null) + strings[4] + isInvocationTarget + strings[6] + argumentIndex + strings[7] + strings[9] + isJustToStringNeeded + strings[0] + chainedItems + strings[1] + defaultValue + "");
    }
    try
    {
      Object fieldValue = null;
      if (isInvocationTarget)
      {
        fieldValue = invokedObject;
      } else {
        // An index past the end only logs and leaves fieldValue null, so the default is returned;
        // a negative index throws inside the try and also yields the default.
        if (arguments.length > argumentIndex) {
          fieldValue = arguments[argumentIndex];
        }
        else
          logger.debug(strings[8] + argumentIndex + strings[5] + arguments.length + "");
      }
      // A missing base value gives the default, but a chain that evaluates to null gives null, not
      // the default.
      if (fieldValue == null) {
        return defaultValue;
      }
      if (isJustToStringNeeded) {
        return fieldValue.toString();
      }

      Object member = ReflectionHelper.evaluateChain(fieldValue, chainedItems);
      if (member == null) return null;

      return member.toString();
    }
    catch (Throwable t) {
      logger.warn(strings[3], t);
    }
    return defaultValue;
  }

  /**
   * True when StringParsing.matchIndex finds a position, that is, returns zero or more.
   */
  public static boolean hasMatch(String source)
  {
    return StringParsing.matchIndex(source) >= 0;
  }

  public static String extractFromEnvironment(MethodExecutionEnvironment env, int type, String name, String defaultValue)
  {
    return extractValue(env.getInvokedObject(), env.getClassName(), env.getMethodName(), env.getParamValues(), type, name, defaultValue);
  }

    // First step of decoding the obfuscated string constants.
    private static char[] prepare(String string) {
        char[] charArray = string.toCharArray();
        int length = charArray.length;
        int pos = 0;
        // Only a one-character array is changed here; empty and longer input pass through
        // untouched.
        if (length == 1) {
            charArray[pos] ^= 98;
        }

        return charArray;
    }

    // Decodes an obfuscated string constant with a repeating XOR key.
    private static String decode(char[] cArray) {
        char[] c = cArray;
        int length = cArray.length;
        int pos = 0;

        // The key cycles with period 5 by position, and the array passed in is changed in place
        // before it is wrapped in a new String.
        while (length > pos) {
            switch (pos % 5) {
            case 0:
                c[pos] ^= 23;
                break;
            case 1:
                c[pos] ^= 68;
                break;
            case 2:
                c[pos] ^= 42;
                break;
            case 3:
                c[pos] ^= 113;
                break;
            default:
                c[pos] ^= 98;
                break;
            }

            ++pos;
        }

        // Interning makes equal decoded constants share one String instance.
        return (new String(c)).intern();
    }
}
