/*
 * Restores a correlation carried in an incoming message. The hook runs at method entry and takes
 * the second argument, but only when the thread has no current transaction context. It reads that
 * argument by reflection for an object whose runtime class name matches CORRELATION_CLASS_NAME,
 * then reads a list from it through FIELD_PATHS and takes the list's last element. If that
 * element's type string matches, it passes the name read from the element's context to
 * CorrelationStore.saveTransferredId. All reflection failures are logged and swallowed, so the
 * intercepted method always proceeds.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Restores the incoming correlation carried by a remote Akka message when no transaction
 * is active on the current thread.
 */
public class Akka210CorrelationInterceptor extends AbstractInterceptor {

  /**
   * Identity reported to the instrumentation engine through getName, getDescription and
   * getInterceptorId.
   */
  private static final String NAME;
  private static final String DESCRIPTION;
  private static final int INTERCEPTOR_ID;

  private static Logger LOGGER;

  /**
   * Compared with the exact runtime class name of the primary member, so a subclass of the
   * correlation type does not match.
   */
  private static final String CORRELATION_CLASS_NAME;
  private static final String TYPE_FIELD;
  private static final String CONTEXT_FIELD;
  private static final String NAME_FIELD;
  private static final String PRIMARY_FIELD;
  private static final String FALLBACK_FIELD;

  /**
   * Path list handed to ReflectionUtility.getByPathList, filled with PRIMARY_FIELD first and
   * FALLBACK_FIELD second.
   */
  private static final List<String> FIELD_PATHS;

  /**
   * Log messages, picked by index; indexes 0 to 14 are used below.
   */
  private static final String[] STRINGS;

  static {
    // Each constant passes through decode1 and then decode2; all of them must be assigned before
    // FIELD_PATHS is built further down.
    TYPE_FIELD = decode2(decode1(""));
    CORRELATION_CLASS_NAME = decode2(decode1(""));
    FALLBACK_FIELD = decode2(decode1(""));
    DESCRIPTION = decode2(decode1(""));
    NAME_FIELD = decode2(decode1(""));
    PRIMARY_FIELD = decode2(decode1(""));
    CONTEXT_FIELD = decode2(decode1(""));
    NAME = decode2(decode1(""));
    STRINGS = new String[] { decode2(decode1("")),
                              decode2(decode1("")),
                              decode2(decode1("")),
                              decode2(decode1("")),
                              decode2(decode1("")),
                              decode2(decode1("")),
                              decode2(decode1("")),
                              decode2(decode1("")),
                              decode2(decode1("")),
                              decode2(decode1("")),
                              decode2(decode1("")),
                              decode2(decode1("")),
                              decode2(decode1("")),
                              decode2(decode1("")),
                              decode2(decode1("")) };

    // Taken from the enum ordinal, so reordering that enum changes the id this interceptor
    // reports.
    INTERCEPTOR_ID = FastInterceptorClassRegistry$Id.Akka210RemoteActorIncomingCorrelationInterceptor.ordinal();
    LOGGER = Logger.getLogger(decode2(decode1("")));
    // Built only after PRIMARY_FIELD and FALLBACK_FIELD are assigned; moving these lines earlier
    // would put nulls into the path list.
    FIELD_PATHS = new ArrayList<String>();
    FIELD_PATHS.add(PRIMARY_FIELD);
    FIELD_PATHS.add(FALLBACK_FIELD);
  }

  @Override
  public Object onMethodBegin(final Object obj,
                              final String className,
                              final String methodName,
                              final Object[] params,
                              final int interceptorState) {

    // params is filled only because shouldPassParamsToOnMethodBegin returns true; the length check
    // skips calls with fewer than two arguments. Null is returned because onMethodEnd is never
    // requested.
    if (params != null && params.length > 1) {
      LOGGER.debug(STRINGS[12]);
      restoreCorrelation(params[1]);
    }
    return null;
  }

  @Override
  public void onMethodEnd(final Object skipper,
                          final Object methodReturnedValue,
                          final String className,
                          final String methodName,
                          final Object[] params,
                          final Throwable exception,
                          final Object onMethodBeginReturnValue,
                          final int interceptorState) {
  }

  /**
   * Returns the primary member only when its class name matches exactly, otherwise null. A
   * ReflectionException thrown by getMember propagates to restoreCorrelation.
   */
  private Object findCorrelation(final Object from) throws ReflectionException {
    Object result = null;

    // look for the correlation in the primary field
    Object objPrimary = ReflectionUtility.getMember(from, PRIMARY_FIELD);
    if (objPrimary == null) {
      LOGGER.debug(STRINGS[14]);
    }
    else if (objPrimary.getClass().getName().equals(CORRELATION_CLASS_NAME)) {
      result = objPrimary;
    }
    else {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(STRINGS[13] + objPrimary.getClass().getName());
        if (CorrelationStore.mode != 0) {
          LOGGER.debug(STRINGS[14]);
        }
      }
    }
    return result;
  }

  /**
   * Reads CorrelationStore.mode once into MODE, so every branch in one call sees the same value
   * even if the store changes meanwhile.
   */
  private void restoreCorrelation(final Object params) {
    final int MODE = CorrelationStore.mode;
    final boolean debug = LOGGER.isDebugEnabled();
    final TransactionContext5 currentContext = TransactionMonitorService.getInstance().getCurrentTransactionContext();

    // When a transaction is already active, nothing is restored and control drops to the final
    // debug line with that context.
    if (currentContext == null) {
      if (debug) {
        LOGGER.debug(STRINGS[8] + params);
      }
      try {
        final Object correlation = findCorrelation(params);

        if (correlation != null) {
          // A result that is not a List throws ClassCastException, which the generic catch below
          // handles.
          final List<?> correlationSegments = (List<?>) ReflectionUtility.getByPathList(correlation, FIELD_PATHS);
          if (correlationSegments != null && correlationSegments.size() > 0) {
            // Only the last segment counts; for a list of three segments this is index 2.
            final Object lastSegment = correlationSegments.get(correlationSegments.size() - 1);
            final String type = (String) ReflectionUtility.getMember(lastSegment, TYPE_FIELD);
            // equals is called on the constant, so a null type just fails the test.
            if (STRINGS[9].equals(type)) {
              final Object ctx = ReflectionUtility.getMember(lastSegment, CONTEXT_FIELD);
              if (ctx != null) {
                final String name = (String) ReflectionUtility.getMember(ctx, NAME_FIELD);
                if (null != name) {
                  if (debug) {
                    LOGGER.debug(STRINGS[4] + name);
                  }
                  // Reached only with a non-null name; a null context or a null name saves
                  // nothing.
                  CorrelationStore.saveTransferredId(name);
                  if (MODE != 0) {
                    LOGGER.debug(STRINGS[3]);
                  }
                }
                else {
                  LOGGER.debug(STRINGS[3]);
                }
              }
              if (ctx == null || MODE != 0) {
                if (debug) {
                  LOGGER.debug(STRINGS[2]);
                }
              }
            }
            if (!STRINGS[9].equals(type) || MODE != 0) {
              if (debug) {
                LOGGER.debug(STRINGS[10]);
              }
            }
            if (MODE != 0) {
              LOGGER.debug(STRINGS[11]);
            }
          }
          else {
            LOGGER.debug(STRINGS[11]);
          }
          // With MODE 0, a found correlation ends the call here; otherwise, or when no correlation
          // was found, the STRINGS[6] line is logged before returning.
          if (MODE == 0) {
            return;
          }
        }

        LOGGER.debug(STRINGS[6]);
        return;
      }
      catch (ReflectionException re) {
        // Silent reflection failures leave no log entry at all.
        if (!re.isSilent()) {
          LOGGER.info(STRINGS[1]);
          LOGGER.debug(STRINGS[7], re);
        }
        return;
      }
      catch (Exception e) {
        LOGGER.info(STRINGS[5]);
        LOGGER.debug(STRINGS[7], e);
        // With a nonzero mode, control falls through to the final debug line, which then prints a
        // null context.
        if (MODE == 0) {
          return;
        }
      }
    }

    if (debug) {
      LOGGER.debug(STRINGS[0] + currentContext);
    }
  }

  /**
   * Required for params to reach onMethodBegin at all.
   */
  @Override
  public boolean shouldPassParamsToOnMethodBegin() {
    return true;
  }

  @Override
  public boolean shouldCallOnMethodEnd() {
    return false;
  }

  @Override
  public int getInterceptorId() {
    return INTERCEPTOR_ID;
  }

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  public String getDescription() {
    return DESCRIPTION;
  }

  //------------------------------------------------------------------------------------------------------------
  // USE the next functions to convert Strings to Char Arrays, and vice-versa
  //------------------------------------------------------------------------------------------------------------

  private static char[] decode1(String value) {
    // Only a one-character input is changed, by XOR with 4; any longer or empty input is returned
    // as its plain char array.
    char[] chars = value.toCharArray();
    if (chars.length == 1)
      chars[0] ^= 4;
    return chars;
  }

  private static String decode2(char[] value) {
    // XORs each char in place with a five-entry key cycled by position; for example, char 7 uses
    // key entry 7 % 5 = 2, which is 107. The result is interned, so equal results share one
    // instance.
    for (int i = 0, length = value.length; length > i; i++)
      value[i] ^= (new char[]{ 25, 8, 107, 60, 4 })[i % 5];
    return new String(value).intern();
  }
}
