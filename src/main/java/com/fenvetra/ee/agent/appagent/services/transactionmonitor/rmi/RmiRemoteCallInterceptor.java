/*
 * Supplies the name and destination of an RMI exit call. getCallName builds "SimpleName.method"
 * from the java.lang.reflect.Method passed as the fourth argument. getExitCall reads a
 * remote-reference object from a field of the invoked object and takes the host and port from it;
 * when both host fields come up short, it uses the agent's own host information. isEnabled returns
 * false and onExit throws.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.AgentStringUtil;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionHelper;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;

/**
 * Records the RMI exit call without taking a snapshot; correlation is not handled here.
 */
public class RmiRemoteCallInterceptor extends AbstractMethodInterceptor {

    private static final Logger logger;

    private static final String description;

    private static final String[] strings = new String[] {
        /* 00 */ decode(toChars("")),
        /* 01 */ decode(toChars("")),
        /* 02 */ decode(toChars("")),
        /* 03 */ decode(toChars("")),
        /* 04 */ decode(toChars("")),
        /* 05 */ decode(toChars("")),
        /* 06 */ decode(toChars(""))
          };

    /**
     * When true, every getCallName call flips AFastMethodInterceptor.toggleState.
     */
    public static boolean toggleFlag;

    static {
        description = decode(toChars(""));
        logger = Logger.getLogger(decode(toChars("")));
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    protected String getCallName(MethodExecutionEnvironment eee) {

        // Copied once so that a single call acts on one consistent value.
        boolean toggleFlag2 = toggleFlag;
        final Object[] paramValues = eee.getParamValues();
        // The fourth parameter must be a Method; anything else throws ClassCastException from this
        // method.
        Method calledMethod = (Method) paramValues[3];
        // For example, lookup declared in Registry gives "Registry.lookup". A nested class
        // contributes only its simple name.
        String methodDescription = new StringBuilder(32).append(
                calledMethod.getDeclaringClass().getSimpleName()).append('.').append(
                calledMethod.getName()).toString();
        if (toggleFlag2) {
            // Each call inverts the shared state, so two calls in a row restore it.
            AFastMethodInterceptor.toggleState = !AFastMethodInterceptor.toggleState;
        }
        return methodDescription;
    }

    @Override
    protected boolean isEnabled() {
        // Returns false for every call, independent of configuration.
        return false;
    }

    @Override
    protected ExitCallContext getExitCall(MethodExecutionEnvironment eee) {

        try {
            // read the remote reference held by the invoked object
            Object remoteReferenceObject = ReflectionHelper.getFieldValue(eee.getInvokedObject(), strings[1]);
            // The first host candidate; strings[6] names the fallback field.
            String host = (String) ReflectionHelper.getFieldValue(remoteReferenceObject, strings[4]);
            // if empty, try a second field
            if (StringUtil.isNullOrEmpty(host)) {
                // Tried only when the first value is null or empty. A whitespace-only first value
                // such as " " skips this step and is replaced by the service's host information
                // below.
                host = (String) ReflectionHelper.getFieldValue(remoteReferenceObject, strings[6]);
            }
            // isBlank also rejects whitespace, so the final host is never blank text from either
            // field.
            if (AgentStringUtil.isBlank(host)) {
                host = TransactionMonitorService.getInstance().getHostInfo().getUniqueHostInformation();
            }
            // The port field must hold an Integer; 1099 becomes "1099".
            String port = Integer.toString(((Integer) ReflectionHelper.getFieldValue(remoteReferenceObject, strings[5])).intValue());
            return new ExitCallContext(host, port, strings[3]);
        } catch (ReflectionException e) {
            // Ignorable failures return null silently, and others are logged with the environment
            // first. A null result means no exit call is recorded.
            if (!e.isIgnorable()) {
                logger.error(strings[2] + eee, e);
            }
            return null;
        }
    }

    //
    // Disabled interfaces
    //
    @Override
    protected void onExit(MethodExecutionEnvironment eee, TransactionContext correlationContext) {
        // Reached only if the base class calls onExit, which then fails at once.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName() {
        return strings[0];
    }


    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            // A single-char input gets XOR 28 here, and then XOR 67 at index 0 in decode.
            chars[0] = (char) (chars[0] ^ 28);
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int i = 0, l = chars.length; i < l; i++) {
            // Index 2 uses 88, and index 9 gives 9 % 5 = 4 and uses 28.
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 67 : i % 5 == 1 ? 102 : i % 5 == 2 ? 88 : i % 5 == 3 ? 11 : 28));
        }
        return new String(chars).intern();
    }
}
