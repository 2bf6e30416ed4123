/*
 * Times RMI method calls by reflecting on the call's arguments and on the invoked object.
 * `intercept` follows a reflection path from the second parameter, checks that a second path
 * resolves, and only then hands over to the base class. A class whose lookup fails is recorded in
 * `skippedClasses`, so later calls on that class go straight past. `getCallName` walks the same
 * two paths to name the call from a `Method`. `getExitCall` builds the remote endpoint from the
 * invoked object and its superclass, and static flags stop it retrying lookups that have already
 * failed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$Option;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.util.Map;

public class RmiMethodInterceptor extends AbstractMethodInterceptor {
    // Decoding key; declared first so it is set before the strings below are decoded.
    private static final char[] XOR = new char[]{36, 49, 97, 50, 111};
    /**
     * The logger name goes through the same `str` decoding as every other string here.
     */
    static Logger logger = Logger.getLogger(str(toXorChars("")));
    private static final String description;
    private static final String name;
    /**
     * Only the presence of a key is checked; the stored value is just `name`, used as a marker.
     */
    private static final Map<Class, Object> skippedClasses = new ConcurrentClassMap<>(ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS);
    private static boolean lookupFailed = false; // If the lookup below fails, no need to try again.
    private static boolean superclassFailed = false; // If the superclass fails, no need to try this again.
    /**
     * Slots 0 and 1 are reflection paths, 8 is a superclass field name, 10 is the endpoint path, 9
     * is the third `ExitCallContext` argument, 3 is the fallback call name, and the rest are log
     * texts.
     */
    private static final String[] strings = new String[12];

    static {
        description = str(toXorChars(""));
        name = str(toXorChars(""));

        String pathMetaVariable = "";
        strings[0] = str(toXorChars(pathMetaVariable));

        pathMetaVariable = "";
        strings[1] = str(toXorChars(pathMetaVariable));

        pathMetaVariable = "";
        strings[2] = str(toXorChars(pathMetaVariable));

        pathMetaVariable = "";
        strings[3] = str(toXorChars(pathMetaVariable));

        pathMetaVariable = "";
        strings[4] = str(toXorChars(pathMetaVariable));

        pathMetaVariable = "";
        strings[5] = str(toXorChars(pathMetaVariable));

        pathMetaVariable = "";
        strings[6] = str(toXorChars(pathMetaVariable));

        pathMetaVariable = "";
        strings[7] = str(toXorChars(pathMetaVariable));

        pathMetaVariable = "";
        strings[8] = str(toXorChars(pathMetaVariable));

        pathMetaVariable = "";
        strings[9] = str(toXorChars(pathMetaVariable));

        pathMetaVariable = "";
        strings[10] = str(toXorChars(pathMetaVariable));

        pathMetaVariable = "";
        strings[11] = str(toXorChars(pathMetaVariable));
    }

    @Override
    public void intercept(MethodExecutionEnvironment methodEnv) {
        // The second parameter (index 1) is the starting object for both reflection paths, so the
        // intercepted method needs at least two parameters.
        Object sock = methodEnv.getParamValues()[1];
        Object transformedSock = null;
        try {
            transformedSock = ReflectionUtility.getByPath(sock, strings[0]);
            if (!skippedClasses.containsKey(transformedSock.getClass())) {
                // The result is discarded. The call only proves the path resolves, so a failing
                // class throws into the catch block before `super.intercept` runs.
                ReflectionUtility.getByPath(transformedSock, strings[1]);
                super.intercept(methodEnv);
            }
        } catch (ReflectionException e) {
            // A non-null value here means the first path resolved and the second failed, so the
            // class is recorded and future calls on it skip the reflection.
            if (transformedSock != null) {
                if (!e.isSilent()) {
                    logger.warn(strings[6] + transformedSock.getClass().getName() + strings[5]);
                }
                // Remember the class so later calls skip it
                skippedClasses.put(transformedSock.getClass(), name);
                if (AgentFlags.sampleGate == 0) return;
            }
            // This is reached when the first path failed, and also after a class was recorded
            // unless `AgentFlags.sampleGate` is 0.
            logger.error(strings[4] + e);
        }
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected void onExit(MethodExecutionEnvironment methodEnv, TransactionContext tc) {
        // Every call throws, with `strings[7]` as the message.
        throw new UnsupportedOperationException(strings[7]);
    }

    @Override
    protected String getCallName(MethodExecutionEnvironment methodEnv) {
        try {
            Object sock = methodEnv.getParamValues()[1];
            sock = ReflectionUtility.getByPath(sock, strings[0]);
            Method m = (Method) ReflectionUtility.getByPath(sock, strings[1]);
            // The parts are joined with an empty separator: declaring class `Foo` and method `bar`
            // give `Foobar`.
            return m.getDeclaringClass().getSimpleName() + "" + m.getName();
        } catch (ReflectionException e) {
            if (!e.isSilent()) {
                logger.error(strings[2], e);
            }
            // On any reflection failure the call gets the fixed name `strings[3]`; the error is
            // logged unless it is silent.
            return strings[3];
        }
    }

    @Override
    protected ExitCallContext getExitCall(MethodExecutionEnvironment methodEnv) {
        // Once the endpoint path has failed, every later call returns null without attempting
        // reflection again.
        if (lookupFailed) {
            return null;
        }
        Object sock = methodEnv.getInvokedObject();
        String superclassValue = ""; // Default if not found in the superclass
        String endpointId;
        try {
            endpointId = (String) ReflectionUtility.getByPath(sock, strings[10]);
        } catch (ReflectionException e) {
            if (!e.isSilent()) {
                logger.warn(strings[11], e);
            }
            lookupFailed = true;
            return null;
        }
        // A failed superclass read is remembered but not fatal, and the exit call is still built
        // with the default value.
        if (!superclassFailed) {
            try {
                // The field is read as declared on the direct superclass of the invoked object's
                // class, and `String.valueOf` turns a null field into "null".
                superclassValue = String.valueOf(ReflectionUtility.getFieldValueOfClass(sock.getClass().getSuperclass(), sock, strings[8]));
            } catch (ReflectionException e) {
                if (!e.isSilent()) {
                    logger.warn(strings[11], e);
                }
                superclassFailed = true;
            }
        }
        // The endpoint id, the superclass value and the constant `strings[9]` make up the exit
        // call.
        return new ExitCallContext(endpointId, superclassValue, strings[9]);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Only a one-char input is pre-XORed with 111; other lengths pass through unchanged. For
     * example, 'A' (65) becomes 46 here, and then `decodeString` XORs it with `XOR[0]`=36 to give
     * 10.
     */
    private static char[] toXorChars(String st1) {
        char[] chars = st1.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 111);
        }
        return chars;
    }

    private static String decodeString(char chars[]) {
        // The array is cloned so the caller's array is left untouched.
        chars = chars.clone();
        for (int i = 0, len = chars.length; i < len; ++i) {
            chars[i] = (char) (((int) chars[i]) ^ ((int) XOR[i % 5]));
        }
        // The result is interned so equal decoded values share one instance.
        return new String(chars).intern();
    }

    private static String str(char[] s) {
        return decodeString(s);
    }
}
