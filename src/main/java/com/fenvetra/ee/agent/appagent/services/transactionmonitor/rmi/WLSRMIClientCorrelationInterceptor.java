/*
 * Client-side interceptor that, at the start of an outgoing call, writes a correlation header into
 * the request object passed as the first argument. It acts only when there is a current
 * transaction context and that context's current exit call is of RMI type. The header comes from
 * ExitCallCorrelator.buildHeader and is set through a reflective call that takes an int, which is
 * callType, and an Object. Only ReflectionException is handled, and onMethodEnd is empty.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class WLSRMIClientCorrelationInterceptor extends AbstractInterceptor {

    private static final String description;
    private static final String[] strings;

    private static final int interceptorId;
    private static final Class[] paramTypes;
    /**
     * Passed as the int argument alongside the header in the reflective call in onMethodBegin.
     */
    public static final int callType = 31;

    private static final Logger log;

    static {
        String[] decoded = new String[5];
        description = decode(prepare(""));
        decoded[0] = decode(prepare(""));
        decoded[1] = decode(prepare(""));
        decoded[2] = decode(prepare(""));
        decoded[3] = decode(prepare(""));
        decoded[4] = decode(prepare(""));
        strings = decoded;
        interceptorId = FastInterceptorClassRegistry$Id.WLSRMIClientCorrelationInterceptor.ordinal();
        log = Logger.getLogger(decode(prepare("")));
        // Matches the reflective call's signature of an int and an Object. The int is supplied as
        // callType autoboxed.
        paramTypes = new Class[]{int.class, Object.class};
    }

    @Override
    public String getName() {
        // The name comes from slot 4 of the string table, not from a separate field.
        return strings[4];
    }

    @Override
    public String getDescription() {
        return description;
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
    public Object onMethodBegin(Object invokedInstance, String invokedClassName, String methodName, Object[] params, int methodId) {
        // With no current context, the method returns null and leaves the request unchanged.
        TransactionContext ctx = TransactionMonitorService.getInstance().getCurrentContext();
        if (ctx == null) {
            return null;
        }
        ExitCallInfo2 exitCallInfo = ctx.getCurrentExitCall();
        // Skips calls with no exit call in progress or whose exit call is not RMI. The null check
        // short-circuits, so getExitPointType is called only on a non-null exit call.
        if (exitCallInfo == null || exitCallInfo.getExitPointType() != TransactionExitPointType.RMI) {
            return null;
        }
        // Read only after both checks pass, so a call with no context or no RMI exit never touches
        // params.
        Object invocationRequest = params[0];
        try {
            // The header is built from both the transaction context and the current exit call.
            String correlationStr = ExitCallCorrelator.buildHeader(ctx, exitCallInfo);
            ReflectionUtility.invokeMethodOn(invocationRequest, strings[0],
                    paramTypes, new Object[]{callType, (Object) correlationStr});
            if (log.isDebugEnabled())
                log.debug(strings[1] + correlationStr + strings[2] + exitCallInfo);
        } catch (ReflectionException ex) {
            // Silent exceptions are dropped without logging. All others are logged at error level
            // with their stack trace.
            if (!ex.isSilent()) {
                log.error(strings[3], ex);
            }
        }
        return null;
    }

    /**
     * Empty, because the header is written before the call in onMethodBegin.
     */
    @Override
    public void onMethodEnd(Object oSEE, Object invokedInstance, String invokedClassName, String methodName, Object[] params, Throwable throwException, Object returnValue, int methodId) {
    }

    // Turns an encoded constant into its char array, adjusting short inputs.
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x64;
        }
        return chars;
    }

    // Decodes an encoded constant with a rotating five-value XOR key.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
