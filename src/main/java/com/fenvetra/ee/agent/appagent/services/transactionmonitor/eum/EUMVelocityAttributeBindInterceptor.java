/*
 * At the start of an intercepted call, binds EUM data into an object passed as the third argument,
 * when the current request's EUM context is sampled. It calls a method on that object by
 * reflection with a `(String, Object)` signature, storing the correlation id and the metadata
 * string. All other branches only log, at trace level with a stack trace or at info level when
 * debug is enabled. `EUMInstrumentationManager`'s static block attaches this interceptor to a
 * class-match rule. Reflection failures are caught and reported once.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.StackTraceCapture;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class EUMVelocityAttributeBindInterceptor extends AbstractInterceptor {
    private static final String[] strings = {decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars(""))};

    private static final Logger logger =
            Logger.getLogger(decodeString(decodeChars("")));

    @Override
    public Object onMethodBegin(Object invokedObject,
                                String invokedClassName,
                                String methodName,
                                Object[] methodParameters,
                                int agentRuleId) {
        // With `controlFlag` zero, each branch returns right after its first action, so at most
        // one bind-or-log step runs per call.
        boolean shortcut = EUMRuntimeFlags.controlFlag != 0;
        try {
            // Fetched fresh on each call, so the sampling decision and ids belong to the
            // transaction current on this thread.
            EUMContextApi eumContextApi = TransactionMonitorService.getContext().getEumContext();
            if (eumContextApi.isSampled()) {
                // The third argument is the object that receives the attributes; if there are no
                // arguments, or it is null, the method falls through to the logging branches.
                if ((methodParameters != null) &&
                    (methodParameters[2] != null)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(strings[1] + invokedClassName + "" + methodName);
                    }
                    // Both values are bound under fixed keys; the metadata comes from
                    // `appendMetadata(null)`, which returns a builder that is then turned into a
                    // string.
                    bindAttribute(methodParameters[2], strings[8], eumContextApi.getCorrelationId());
                    bindAttribute(methodParameters[2], strings[4], eumContextApi.appendMetadata((StringBuilder) null).toString());
                    if (!shortcut) {
                        return null;
                    }
                }
                // Reached on the sampled path only when the target argument is missing; with trace
                // enabled it records where the call came from.
                if (logger.isTraceEnabled()) {
                    logger.trace(strings[3] + StackTraceCapture.capture(Thread.currentThread()));
                    if (!shortcut) {
                        return null;
                    }
                }
                // Without debug logging the sampled path ends here silently; with it, an info
                // message is written.
                if (!logger.isDebugEnabled()) {
                    return null;
                }
                logger.info(strings[5]);
                if (!shortcut) {
                    return null;
                }
            }
            // Unsampled path: nothing is bound; the method only logs a stack trace or a message,
            // depending on the log level.
            if (logger.isTraceEnabled()) {
                logger.trace(strings[7] + StackTraceCapture.capture(Thread.currentThread()));
                if (!shortcut) {
                    return null;
                }
            }
            if (logger.isDebugEnabled()) {
                logger.info(strings[6]);
            }
        } catch (ReflectionException e) {
            // A `ReflectionException` already logged elsewhere is not reported again; other
            // exception types are not caught here.
            if (!e.isLogged()) {
                logger.error(strings[2]);
            }
        }
        return null;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return false;
    }

    /**
     * Invokes the method named by `strings[9]` on the target, with parameter types `(String,
     * Object)`; failures surface as `ReflectionException` for the caller to handle.
     */
    private void bindAttribute(Object velocityContext,
                               String key,
                               Object value) throws ReflectionException {
        ReflectionUtility.invokeMethodOn(velocityContext, strings[9], new Class[]{String.class, Object.class}, new Object[]{key, value});
    }

    @Override
    public void onMethodEnd(Object invokedObject,
                            Object returnValue,
                            String invokedClassName,
                            String methodName,
                            Object[] methodParameters,
                            Throwable thrownException,
                            Object onMethodBeginMarker,
                            int agentRuleId) {
    }

    @Override
    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.EUMVelocityAttributeBindInterceptor.ordinal();
    }

    @Override
    public String getName() {
        return strings[10];
    }

    @Override
    public String getDescription() {
        return strings[0];
    }

    /**
     * A one-character input gets an extra XOR with a constant before the five-value key is
     * applied.
     */
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x67;
        }
        return chars;
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(char[] chars) {
        int[] key = {30, 55, 2, 96, 103};
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] ^= key[i % 5];
        }
        return new String(chars).intern();
    }
}
