/*
 * Interceptor that does its work at method end: it reads a correlation id from the first argument
 * of the intercepted call and stores it in CorrelationIdHolder. The chain is a field read, a path
 * read, a one-int method call with a shared argument array, and a read of a byte array field, with
 * each step traced when trace logging is on. onMethodBegin does nothing, and shouldCallOnMethodEnd
 * returns true. The static skipCount decides whether a found id ends the work early, and it grows
 * whenever AFastMethodInterceptor.toggleFlag is set.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class WLSIIOPServerCorrelationInterceptor extends AbstractInterceptor {

    private final static int interceptorId;
    private static final Object[] reflectArgs;
    /**
     * Starts at 0. While it stays 0, a non-null invocation result exits right after the id is
     * stored, skipping the closing debug log. Each end call made while toggleFlag is true raises
     * it by one.
     */
    public static int skipCount = 0;

    static {
        // Thirteen slots, all used by the strings[n] lookups in onMethodEnd. description and name
        // are assigned here even though they are declared further down.
        String[] decoded = new String[13];
        description = decode(prepare(""));
        name = decode(prepare(""));
        decoded[0] = decode(prepare(""));
        decoded[1] = decode(prepare(""));
        decoded[2] = decode(prepare(""));
        decoded[3] = decode(prepare(""));
        decoded[4] = decode(prepare(""));
        decoded[5] = decode(prepare(""));
        decoded[6] = decode(prepare(""));
        decoded[7] = decode(prepare(""));
        decoded[8] = decode(prepare(""));
        decoded[9] = decode(prepare(""));
        decoded[10] = decode(prepare(""));
        decoded[11] = decode(prepare(""));
        decoded[12] = decode(prepare(""));
        strings = decoded;
        interceptorId = FastInterceptorClassRegistry$Id.WLSIIOPServerCorrelationInterceptor.ordinal();
        log = Logger.getLogger(decode(prepare("")));
        // One-element argument array holding 777, reused for the int method call on every
        // invocation.
        reflectArgs = new Object[]{777};
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    /**
     * Returning true makes onMethodEnd run, and that is where all the work happens.
     */
    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    private static final String description;
    private static final String name;
    private static final String[] strings;

    private static Logger log;

    @Override
    public Object onMethodBegin(Object invokedInstance, String invokedClassName, String methodName, Object[] params, int methodId) {
        // Does nothing; the id is read in onMethodEnd instead.
        return null;
    }

    @Override
    public void onMethodEnd(Object oSEE, Object invokedInstance, String invokedClassName, String methodName, Object[] params, Throwable throwException, Object returnValue, int methodId) {
        // Snapshot of skipCount taken before the work. Both the count == 0 test and the increment
        // at the end use this copy, not the field.
        int count = skipCount;
        // The labeled block lets break done leave the try early while still reaching the
        // toggleFlag update that follows it.
        done: {
            try {
                boolean debugEnabled = log.isDebugEnabled();
                boolean traceEnabled = log.isTraceEnabled();
                Object target = params[0];
                // These messages are written with log.debug, but only when trace is enabled.
                if (traceEnabled)
                    log.debug(strings[3] + target + strings[12] + target.getClass().getName());
                Object fieldValue = ReflectionUtility.getFieldValue(target, strings[6]);
                if (traceEnabled)
                    log.debug(strings[10] + fieldValue);
                Object pathValue = ReflectionUtility.getByPath(fieldValue, strings[11]);
                if (traceEnabled)
                    log.debug(strings[9] + pathValue);
                Object invokeResult = ReflectionUtility.invokeMethodOn(pathValue, strings[7],
                        ReflectTypes.INT_ARG_TYPES, reflectArgs);
                if (traceEnabled)
                    log.debug(strings[1] + invokeResult);
                if (invokeResult != null) {
                    // new String on a null array throws NullPointerException, which is caught
                    // below. Otherwise the bytes are decoded with the platform default charset.
                    String id = new String((byte[]) ReflectionUtility.getFieldValue(invokeResult, strings[0]));
                    if (debugEnabled)
                        log.debug(strings[8] + id);
                    if (id != null) {
                        if (debugEnabled)
                            log.debug(strings[2] + id);
                        CorrelationIdHolder.getInstance().setCorrelationId(id);
                    }
                    // When count is 0, as on first use, the method skips the closing debug log and
                    // goes straight to the toggleFlag update.
                    if (count == 0) {
                        break done;
                    }
                }
                if (debugEnabled)
                    log.debug(strings[4]);
            } catch (Exception ex) {
                // Exceptions are logged with the call rendered by MethodExecutionEnvironment and
                // then swallowed. Errors are not caught.
                log.warn(strings[5] + MethodExecutionEnvironment.toString(invokedInstance, invokedClassName, methodName, params), ex);
            }
        }
        // This runs on every path, including the early exit and caught exceptions. With toggleFlag
        // true, a count of 0 becomes 1 and is written back to skipCount, so later found ids no
        // longer return early.
        if (AFastMethodInterceptor.toggleFlag) {
            count++;
            skipCount = count;
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    // Turns an encoded constant into its char array, adjusting short inputs.
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x16;
        }
        return chars;
    }

    // Decodes an encoded constant with a rotating five-value XOR key.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
