/*
 * Times RMI calls made over a socket. The call name comes from the `Method` passed as the fourth
 * parameter, and the exit call comes from a `Socket` reached through the invoked object. The
 * socket is found by reading one field and then walking a two-step path, which yields the host
 * name, the port and a fixed protocol name. Static fields are initialized in textual order, so
 * each decoded string exists before the field that reads it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.net.Socket;

public class RmiSocketInterceptor extends AbstractMethodInterceptor {
    // Decoding key; declared first so it is set before the strings below are decoded.
    private static final char[] XOR = new char[]{45, 56, 117, 25, 8};

    /**
     * Slot 0 is the error message for failed socket lookups; slot 1 is both the logger name and
     * the value `getName` returns.
     */
    private static final String[] strings = new String[2];

    static {
        String pathMetaVariable = "";
        strings[0] = str(toXorChars(pathMetaVariable));

        pathMetaVariable = "";
        strings[1] = str(toXorChars(pathMetaVariable));
    }

    /**
     * This declaration must stay below the first static block, because it reads `strings[1]`,
     * which is still null before that block has run.
     */
    private static final Logger logger = Logger.getLogger(strings[1]);

    private static final String SOCKET_FIELD_NAME = str(toXorChars(""));
    private static final String PROTOCOL_NAME = str(toXorChars(""));

    /**
     * These two steps form the path handed to `walkPathWithIndex` to reach the `Socket`.
     */
    private static final String[] socketMethodParams = new String[2];

    private static final String description = str(toXorChars(""));

    static {
        socketMethodParams[0] = str(toXorChars(""));
        socketMethodParams[1] = str(toXorChars(""));
    }

    /**
     * The value is read once per `getCallName` call; any non-zero value triggers the flag flip.
     */
    public static int counter;

    @Override
    protected String getCallName(MethodExecutionEnvironment mainContext) {
        int bp = counter;

        // The fourth parameter (index 3) must be a `Method`. For example, `Registry.lookup` yields
        // "Registry.lookup".
        Method m = (Method) mainContext.getParamValues()[3];
        StringBuilder sb = new StringBuilder(32);
        // This `toString` result is discarded; the name is taken from the next line.
        sb.append(m.getDeclaringClass().getSimpleName()).append('.').append(m.getName()).toString();
        String executionName = sb.toString();

        // Flips the shared flag whenever the counter is set
        if (bp != 0) {
            AFastMethodInterceptor.toggled = !AFastMethodInterceptor.toggled;
        }

        return executionName;
    }

    @Override
    protected ExitCallContext getExitCall(com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment methodEnv) {
        Object unicast = methodEnv.getInvokedObject();
        try {
            // The field is read directly from the invoked object and is the starting point of the
            // socket path.
            Object socketRef = ReflectionUtility.getFieldValue(unicast, SOCKET_FIELD_NAME);
            // walk the path down to the socket
            Socket s = (Socket) ReflectionUtility.walkPathWithIndex(socketRef, socketMethodParams);
            // `getHostName` may trigger a reverse DNS lookup, and the port is turned into text, so
            // 1099 becomes "1099".
            return new ExitCallContext(s.getInetAddress().getHostName(), Integer.toString(s.getPort()), PROTOCOL_NAME);
        } catch (ReflectionException e) {
            if (!e.isSilent()) {
                logger.error(strings[0], e);
            }
            // Returning null leaves this call without exit-call data; the error is logged unless
            // it is silent.
            return null;
        }
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected void onExit(MethodExecutionEnvironment methodEnv, TransactionContext tc) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName() {
        return strings[1];
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Only a one-char input is pre-XORed with 8 before `decodeString` applies the five-char key;
     * other lengths pass through unchanged.
     */
    private static char[] toXorChars(String st1) {
        char[] chars = st1.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 8);
        }
        return chars;
    }

    private static String decodeString(char chars[]) {
        // The array is cloned so the caller's array is left untouched, and each char is XORed with
        // `XOR[i % 5]`.
        chars = chars.clone();
        for (int i = 0, len = chars.length; i < len; ++i) {
            chars[i] = (char) (((int) chars[i]) ^ ((int) XOR[i % 5]));
        }
        return new String(chars).intern();
    }

    private static String str(char[] s) {
        return decodeString(s);
    }

}
