/*
 * Interceptor that, at the start of an intercepted receive call, pulls a correlation id out of the
 * first argument by reflection and stores it in CorrelationIdHolder. It reads a path from the
 * message, calls a one-int method on the result, reads a byte array field from what that call
 * returns and turns the bytes into a String. The names, description, log texts and reflection
 * names are built once in the static initializer. The logger is also created there, and it must
 * exist before any instance is made because the instance field debugEnabled reads it. Failures are
 * logged, not thrown.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class WASIIOPServerCorrelationInterceptor extends AbstractInterceptor {

    private static final String description;
    private static final String name;
    private static final String[] strings;
    
    private final static int interceptorId;

    private static Logger log;

    /**
     * The level is captured once per instance at construction, so a later change to the log level
     * does not affect an existing instance's debug output.
     */
    private boolean debugEnabled = log.isDebugEnabled();

    static {
        String[] decoded = new String[7];
        name = decode(prepare(""));
        description = decode(prepare(""));
        decoded[0] = decode(prepare(""));
        decoded[1] = decode(prepare(""));
        decoded[2] = decode(prepare(""));
        decoded[3] = decode(prepare(""));
        decoded[4] = decode(prepare(""));
        decoded[5] = decode(prepare(""));
        decoded[6] = decode(prepare(""));
        strings = decoded;
        interceptorId = FastInterceptorClassRegistry$Id.WASIIOPServerCorrelationInterceptor.ordinal();
        log = Logger.getLogger(decode(prepare("")));
        // Parameter types for the one-int method call in onMethodBegin. The field is declared
        // further down but assigned here, which Java permits for a static final assigned in a
        // static initializer.
        reflectParamTypes = new Class[]{int.class};
    }
    
    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }
    
    private static final Class[] reflectParamTypes;
    
    @Override
    public Object onMethodBegin(Object invokedInstance, String invokedClassName, String methodName, Object[] params, int methodId) {
        // Read once per call. When it is false, the method returns right after any lookup whose
        // invocation result is non-null.
        boolean branchFlag = RmiState.branchFlag;
        Object receivedMsg = params[0];
        try {
            Object pathValue = ReflectionUtility.getByPath(receivedMsg, strings[1]);
            // 777 is passed as the only int argument. A null result skips the id step and goes on
            // to the closing debug log.
            Object invokeResult = ReflectionUtility.invokeMethodOn(pathValue, strings[2], reflectParamTypes, new Object[]{777});
            if (invokeResult != null){
                // A null field value makes new String throw NullPointerException, which is caught
                // below as a Throwable.
                byte[] bytes = (byte[])ReflectionUtility.getFieldValue(invokeResult, strings[5]);
                // This decodes with the platform default charset, so the id's text depends on the
                // JVM's default encoding.
                String id = new String(bytes);
                // An empty byte array gives an empty id, which isNotEmpty rejects, leaving the
                // holder unchanged.
                if (StringUtil.isNotEmpty(id)) {
                    if (debugEnabled)
                        log.debug(strings[6] + id);
                    CorrelationIdHolder.getInstance().setCorrelationId(id);
                }
                if (!branchFlag)
                    return null;
                // When branchFlag is true, each call with a non-null result flips the shared
                // static toggleFlag, which WLSIIOPServerCorrelationInterceptor reads in its
                // onMethodEnd. Two such calls restore the original value.
                AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
            }
            if (debugEnabled)
                log.debug(strings[3]);
        } catch (Throwable t) {
            log.warn(strings[4] + MethodExecutionEnvironment.toString(invokedInstance, invokedClassName, methodName, params), t);
        }

        return null;
    }
    
    @Override
    public void onMethodEnd(Object oSEE, Object invokedInstance, String invokedClassName, String methodName, Object[] params, Throwable throwException, Object returnValue, int methodId) {
        // Always throws, so this interceptor does its work only in onMethodBegin.
        throw new IllegalStateException(strings[0]);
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
            chars[0] ^= 0x5d;
        }
        return chars;
    }

    // Decodes an encoded constant with a rotating five-value XOR key.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 93;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
