/*
 * Handles method ends for the transaction monitor; onMethodBegin does nothing. onMethodEnd stops
 * early when a present account profile turns data collectors off, or when no transaction context
 * is bound to the current invocation. An active context receives the end event directly. When the
 * invocation state is enabled and the monitor reports the context as monitored, the same event
 * also goes to the shared DelegateInterceptor through MethodEndDispatcher. Name, description and
 * logger name are fixed texts rebuilt at class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.controller.api.dto.AccountProfile;
import com.fenvetra.util.org.apache.log4j.Logger;

public class MonitorInterceptor extends AbstractInterceptor {

  public static final String NAME = xorDecode(toXorChars(""));
  private static final String DESCRIPTION = xorDecode(toXorChars(""));
  /**
   * Static, so one delegate receives the dispatched events from every call and thread.
   */
  public static final DelegateInterceptor delegate = new DelegateInterceptor();
  private static Logger log = Logger.getLogger(xorDecode(toXorChars("")));
  private static final String[] strings = new String[]{
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
  };

  @Override
  public Object onMethodBegin(Object object, String string, String string1, Object[] object2, int i) {
    // Nothing is recorded at method start; all the work happens in onMethodEnd.
    return null;
  }

  @Override
  public void onMethodEnd(Object object, Object object1, String string, String string1, Object[] object3, Throwable throwable, Object object4, int i) {
    AccountProfile accountProfile = AgentRuntime.getInstance().getAccountProfile();
    // A missing profile does not stop collection; only a present profile with data collectors
    // disabled returns early.
    if (accountProfile != null) {
      if (!accountProfile.isDataCollectorsEnabled()) {
        return;
      }
    }
    TransactionMonitor transactionMonitor = TransactionMonitorService.getTransactionMonitor();
    InvocationContext invocationContext = transactionMonitor.getInvocationContext();
    TransactionContext transactionContext6 = invocationContext.getTransactionContext();
    if (transactionContext6 == null) {
      return ;
    }

    // The context receives the event only while active, but the dispatch below does not depend on
    // that.
    if (transactionContext6.isActive()) {
      transactionContext6.onMethodEnd(object1,string,string1, object3, throwable,object4, i);
    }
    // The guard keeps the string building and the extra isMonitored call off the path when debug
    // logging is off.
    if (log.isDebugEnabled()) {
      log.debug(strings[1] + invocationContext.getState().isEnabled() + strings[0] + transactionMonitor.isMonitored(transactionContext6));
    }
    // Both the enabled state and monitoring of this context are required before the delegate sees
    // the event.
    if (invocationContext.getState().isEnabled()) {
      if (transactionMonitor.isMonitored(transactionContext6)) {
        MethodEndDispatcher.dispatch(delegate, object1,string,string1, object3, throwable,object4, i);
      }
    }
  }

  @Override
  public boolean shouldPassParamsToOnMethodBegin() {
    return true;
  }

  @Override
  public boolean shouldCallOnMethodEnd() {
    return true;
  }

  @Override
  public boolean shouldPassReturnValueToOnMethodEnd() {
    return true;
  }

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  public String getDescription() {
    return DESCRIPTION;
  }

  @Override
  public int getInterceptorId() {
    return FastInterceptorClassRegistry.getMonitorInterceptorId();
  }

  private static char[] toXorChars(String encoded) {
    char[] chars = encoded.toCharArray();
    // A one-character input is XORed with 71 here and again with 82 in xorDecode.
    if (chars.length == 1) {
      chars[0] ^= 71;
    }
    return chars;
  }

  /**
   * Overwrites the array in place, XORing each character with a key chosen by its position modulo
   * 5, and interns the result.
   */
  private static String xorDecode(char[] encodedChars) {
    for (int i = 0, len = encodedChars.length; i < len; i++) {
      char ch = encodedChars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 82;
          break;
        case 1:
          key = 25;
          break;
        case 2:
          key = 45;
          break;
        case 3:
          key = 108;
          break;
        default:
          key = 71;
      }
      encodedChars[i] = (char) (ch ^ key);
    }
    return new String(encodedChars).intern();
  }

}
