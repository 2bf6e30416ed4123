/*
 * Copies a value from a context object reachable from the intercepted instance onto the first
 * argument of the intercepted call, by invoking a two-string method on that argument. Only
 * onMethodBegin does work. It reaches a member of the target and calls a one-string method on it
 * with keyArgs to get a context. It then reads a property from one of that context's members
 * through ConfigFlags and passes the key and value to the argument. Each path returns null, so the
 * empty onMethodEnd gets no state; a static block fills the names and lookup strings at class
 * load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.ConfigFlags;
import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SynapseHttpNioDecorator extends AbstractInterceptor {
    private static final int interceptorId;
    private static final String name;
    private static final String description;
    private static final Logger logger;
    /**
     * Built per instance from strings[0], which the static block has already filled before any
     * instance exists; it is reused on every call as the only argument of the lookup method.
     */
    private final Object[] keyArgs = new Object[]{strings[0]};
    private static final String[] strings;

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    @Override
    public Object onMethodBegin(Object target, String className, String method, Object[] args, int code) {
        Object member;
        Object object = target;
        // Each failed precondition logs its own warning and aborts before any reflective work.
        if (object == null) {
            logger.warn(strings[9]);
            return null;
        }
        Object[] methodArgs = args;
        // The value is written onto args[0], so at least one argument is required.
        if (methodArgs == null || methodArgs.length == 0) {
            logger.warn(strings[4]);
            return null;
        }
        try {
            member = ReflectionUtility.getMember(object, strings[3]);
            if (member == null) {
                logger.warn(strings[6]);
                return null;
            }
            // Calls the method named strings[5] with one String parameter, passing keyArgs, to get
            // the context the property is read from.
            Object mySDKContext = ReflectionUtility.invokeMethodOn(member, strings[5], ReflectTypes.ONE_STRING, this.keyArgs);
            if (mySDKContext == null) {
                logger.warn(strings[8]);
                return null;
            }
            // strings[1] is both the property key read from the context member and the first
            // argument written to args[0], so the value is copied under the same key; a non-String
            // property would raise ClassCastException, which this catch does not cover.
            String headerValue = (String)ConfigFlags.getProperty(ReflectionUtility.getMember(mySDKContext, strings[10]), strings[1]);
            ReflectionUtility.invokeMethodOn(methodArgs[0], strings[7], ReflectTypes.TWO_STRINGS, new Object[]{strings[1], headerValue});
        } catch (ReflectionException e) {
            // Failures the reflection layer marks ignorable return silently; all others are logged
            // with the exception.
            if (e.isIgnorable()) return null;
            logger.warn(strings[2], e);
            return null;
        }
        // Success also returns null because onMethodEnd needs no per-call state.
        return null;
    }

    @Override
    public void onMethodEnd(Object invokedObject, Object retValue, String invokedClassName, String methodName, Object[] methodArgs, Throwable exception, Object state, int stackTraceElementSerial) {
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    static {
        // Runs once at class load, in textual order. The indices are tied to their uses in
        // onMethodBegin, so reordering entries changes which name each lookup uses.
        String[] arrstring = new String[11];
        description = decodeString(decodeChars(""));
        name = decodeString(decodeChars(""));
        arrstring[0] = decodeString(decodeChars(""));
        arrstring[1] = decodeString(decodeChars(""));
        arrstring[2] = decodeString(decodeChars(""));
        arrstring[3] = decodeString(decodeChars(""));
        arrstring[4] = decodeString(decodeChars(""));
        arrstring[5] = decodeString(decodeChars(""));
        arrstring[6] = decodeString(decodeChars(""));
        arrstring[7] = decodeString(decodeChars(""));
        arrstring[8] = decodeString(decodeChars(""));
        arrstring[9] = decodeString(decodeChars(""));
        arrstring[10] = decodeString(decodeChars(""));
        strings = arrstring;
        interceptorId = FastInterceptorClassRegistry$Id.SynapseHttpNioDecorator.ordinal();
        // The logger name goes through the same two-step transform as every other string here.
        logger = Logger.getLogger(SynapseHttpNioDecorator.decodeString(SynapseHttpNioDecorator.decodeChars("")));
    }

    private static char[] decodeChars(String input) {
        // Only a one-character input gets an extra XOR with 45 here; every call in this class then
        // passes the result to decodeString.
        char[] arrc = input.toCharArray();
        if (arrc.length == 1) {
            arrc[0] = (char)(arrc[0] ^ 45);
        }
        return arrc;
    }

    private static String decodeString(char[] arrc) {
        // XORs each character in place with a key picked by index modulo 5, cycling through five
        // keys; for example, index 6 takes case 1, key 52. A single character therefore ends up
        // XORed with 45 and then 83, and the array is then interned as a String.
        int n = arrc.length;
        char[] arrc2 = arrc;
        int n2 = 0;
        while (n > n2) {
            char[] arrc3 = arrc2;
            int n3 = n2;
            char c = arrc3[n3];
            int key;
            switch (n2 % 5) {
                case 0: {
                    key = 83;
                    break;
                }
                case 1: {
                    key = 52;
                    break;
                }
                case 2: {
                    key = 4;
                    break;
                }
                case 3: {
                    key = 59;
                    break;
                }
                default: {
                    key = 45;
                }
            }
            arrc3[n3] = (char)(c ^ key);
            ++n2;
        }
        return new String(arrc).intern();
    }
}
