/*
 * Copies a SOAP action name from the first argument of an intercepted call onto the current
 * transaction context. onMethodBegin looks up the current context. If there is one, extractName
 * walks two fields reflectively from methodArgs[0] and uses the last value's toString as the
 * action. The method returns no state, and the interceptor asks not to be called at method end.
 * Reflection failures and a missing first field both yield an empty action, which is still set on
 * the context.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SoapActionInterceptor extends AbstractInterceptor
{

    private static final String name = decodeString(toCharArray(""));
    private static final String description = decodeString(toCharArray(""));
    private static final Logger log;
    private static final int interceptorId;
    private static final String[] strings;

    static {
        strings = new String[4];
        strings[0] = decodeString(toCharArray(""));
        strings[1] = decodeString(toCharArray(""));
        strings[2] = decodeString(toCharArray(""));
        strings[3] = decodeString(toCharArray(""));
        log = Logger.getLogger(decodeString(toCharArray("")));
        interceptorId = FastInterceptorClassRegistry$Id.GlueJavaToSOAPCallInterceptor.ordinal();
    }

    @Override
    public Object onMethodBegin(Object invokedObject, String invokedClassName, String methodName, Object[] methodArgs, int invokedIndex)
    {
        TransactionContext context = TransactionMonitorService.getInstance().getCurrentContext();
        // With no current transaction there is nothing to tag, so the call is ignored.
        if (context != null) {
            // Needs at least one argument; arguments are only supplied because
            // shouldPassParamsToOnMethodBegin returns true.
            String action = extractName(methodArgs[0]);
            context.setSoapAction(action);
            if (log.isDebugEnabled()) {
                log.debug(strings[3] + action);
            }
        }
        return null;
    }

    /**
     * Reads one field from the argument and then a second field from that value. It returns an
     * empty string when the first field is null or reflection fails.
     */
    String extractName(Object javaToSoapObj) {
        try {
            Object argSignature = ReflectionUtility.getFieldValue(javaToSoapObj, strings[1]);

            if(argSignature == null)
                return("");

            Object thisObj = ReflectionUtility.getFieldValue(argSignature, strings[0]);
            return thisObj.toString();
        } catch (ReflectionException e) {
            // Suppressed exceptions are skipped silently; others are logged as warnings and the
            // empty string is still returned.
            if (!e.isSuppressed()) {
                log.warn(strings[2], e);
            }
        }
        return ("");
    }

    @Override
    public void onMethodEnd(Object invokedObject, Object result, String invokedClassName, String methodName, Object[] methodArguments, Throwable exception, Object state, int invokedIndex)
    {
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return false;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    private static char[] toCharArray(String str) {
        char[] results = str.toCharArray();
        if (results.length == 1) {
            results[0] = (char) (results[0] ^ 14);
        }
        return results;
    }

    private static String decodeString(char[] cArray) {
        int char_pos_$ = cArray.length;
        for (int i = 0; i < char_pos_$; i++) {
            cArray[i] = (char) (cArray[i] ^ ((char) ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 14 : 58) : 60) : 41) : 76)));
        }
        return (new String(cArray).intern());
    }

}
