/*
 * Writes a correlation value into a map found in a field of the intercepted call's second
 * argument, so the value travels with the outgoing RMI request. In correlation-only mode, onEnter
 * injects with no CorrelationContext, so ExitCallCorrelator supplies its empty header. It then
 * returns unless InterceptorSwitch.state is nonzero; in every other case control passes to the
 * base class onEnter. Exit-call creation and snapshot injection throw if reached. Names, the map
 * field, the put method name and log prefixes come from strings decoded at class initialisation.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

/**
 * Correlation-only interceptor for RMI calls.
 * 
 */
public class RmiClientCorrelationInterceptor extends AbstractExitCallMonitor {

    /**
     * Logs the injected value at debug level and reflection failures at info, debug or error
     * level.
     */
    static Logger logger6;

    private static final String name;

    private static final String description;

    private static final String mapFieldName;

    private static final String putMethodName;

    /**
     * Parameter types used to find the put method reflectively: two Objects, the erased signature
     * of Map.put.
     */
    private static final Class<?>[] putParamTypes;

    /**
     * Index 0 is the map key for the correlation value, 1 the debug prefix, 2 to 5 failure-log
     * parts, and 6 the message for the disabled operations.
     */
    private static final String[] strings = new String[] {
        /* 00 */ decode(toChars("")),
        /* 01 */ decode(toChars("")),
        /* 02 */ decode(toChars("")),
        /* 03 */ decode(toChars("")),
        /* 04 */ decode(toChars("")),
        /* 05 */ decode(toChars("")),
        /* 06 */ decode(toChars(""))
          };

    static {
        description = decode(toChars(""));
        name = decode(toChars(""));
        putMethodName = decode(toChars(""));
        mapFieldName = decode(toChars(""));
        logger6 = Logger.getLogger(decode(toChars("")));
        putParamTypes = new Class<?>[] { Object.class, Object.class };
    }

    @Override
    public void onEnter(MethodExecutionEnvironment eee) {
        // Correlation-only mode injects here before, and possibly instead of, the base class
        // handling.
        if (TransactionMonitorService.getInstance().isCorrelationOnly()) {
            injectCorrelation(eee, null);
            // A zero state ends the call after injection, so the base class never sees it.
            if (InterceptorSwitch.state == 0) {
                return;
            }
        }
        super.onEnter(eee);
    }

    @Override
    protected boolean isExitCallEnabled() {
        // Returning false keeps the base class from building an exit call, which would reach the
        // throwing createExitCall.
        return false;
    }

    @Override
    protected boolean isSnapshotCandidate() {
        return false;
    }

    @Override
    protected boolean isSnapshotEnabled() {
        return true;
    }

    @Override
    protected void injectCorrelation(MethodExecutionEnvironment eee, CorrelationContext correlationContext) {
        Class<?> headerContextCls = null;
        try {
            // The header object must be the second parameter. A missing element or null header
            // raises an exception that the generic catch logs at error level.
            Object header = eee.getParamValues()[1];
            headerContextCls = header.getClass();
            Map correlationMap = (Map) ReflectionHelper.getFieldValue(header, mapFieldName);
            // A null context yields ExitCallCorrelator.emptyHeader(); otherwise the value is built
            // for the context's current exit call.
            String correlationValue = correlationContext != null ? ExitCallCorrelator.addCorrelationValue(
                    correlationContext, correlationContext.getCurrentExitCall()) : ExitCallCorrelator.emptyHeader();
            // put is invoked reflectively under the key strings[0], so a later call overwrites the
            // earlier value.
            ReflectionHelper.invokeMethod(correlationMap, putMethodName, putParamTypes, new Object[] { strings[0], correlationValue });
            if (logger6.isDebugEnabled()) {
                logger6.debug(strings[1] + correlationValue + "");
            }
        } catch (ReflectionException e) {
            // Ignorable failures skip the info line, but debug logging still records the class
            // name and stack trace.
            if (!e.isIgnorable()) {
                logger6.info(strings[4] + headerContextCls.getName() + strings[5] + e);
            }
            if (logger6.isDebugEnabled()) {
                logger6.debug(strings[2] + headerContextCls.getName(), e);
            }
        } catch (Exception e) {
            // Any other Exception is logged with the environment and swallowed, so injection
            // problems never escape this method.
            logger6.error(strings[3] + eee, e);
        }
    }

    //
    // Disabled interfaces
    //

    @Override
    protected void injectSnapshot(MethodExecutionEnvironment eee, SnapshotExitCall snp) {
        // Unreachable while isSnapshotCandidate returns false. It throws with the shared message
        // strings[6].
        throw new UnsupportedOperationException(strings[6]);
    }

    @Override
    protected ExitCallResult createExitCall(MethodExecutionEnvironment eee, TransactionContext tContext) {
        throw new UnsupportedOperationException(strings[6]);
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.RMI;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // A single-char input is XORed with 85 here and then, at index 0, with 109 in decode, so
        // it passes through two keys.
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 85);
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int i = 0, l = chars.length; i < l; i++) {
            // Index 0 uses 109 and index 4 uses 85. Index 8 gives 8 % 5 = 3 and uses 14.
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 109 : i % 5 == 1 ? 123 : i % 5 == 2 ? 126 : i % 5 == 3 ? 14 : 85));
        }
        return new String(chars).intern();
    }
}
