/*
 * Transaction interceptor that decides per call whether to go on to the base handling. It skips
 * that handling when the invoked object's request message matches a given class-name fragment and
 * the second argument's class cannot be resolved. onMethodBegin builds a fresh ClassResolver and
 * stores it in an instance field. getState hands that same resolver to the base class, and
 * createExitCall passes it to WebServiceExitCall2. Because the field is shared by all calls on one
 * instance, it holds the resolver from the latest onMethodBegin.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ParamTypeInterceptor extends AbstractTransactionInterceptor
{
    private static final Logger log = Logger.getLogger(decodeString(toCharArray("")));
    private static final String[] strings = {decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray(""))};

    ClassResolver resolver = null;

    @Override
    public void onMethodBegin(MethodExecutionEnvironment env) {
        // Created before any check, so getState and createExitCall see a resolver for this call on
        // every path.
        resolver = new ClassResolver(env);
        if (WebServiceExitCall.isStoreReady()) {
            boolean shouldIgnoreArrayTypeChecking = false;
            try {
                // Read reflectively from the invoked object; if this fails the flag stays false
                // and the normal path runs.
                Object requestMessage = ReflectionUtility.getFieldValue(env.getInvokedObject(), strings[4]);
                if (requestMessage != null) {
                    if (requestMessage.getClass().getName().contains(strings[5])) {
                        shouldIgnoreArrayTypeChecking = true;
                    }
                }
            } catch (ReflectionException e) {
                // Suppressed reflection errors are expected and not logged.
                if (!e.isSuppressed()) {
                    log.error(strings[3], e);
                }
            }
            // the exit call is skipped when the second argument's class cannot be resolved
            if (!shouldIgnoreArrayTypeChecking || env.getParamValues() == null || env.getParamValues().length < 2 || resolver.resolve(env.getParamValues()[1].getClass()) != null) {
                // Reached when the flag is false, there are fewer than two arguments, or the
                // second argument's class resolves. For example, with the flag true and two
                // arguments whose second resolves to null, this is skipped and only a debug line
                // is written.
                super.onMethodBegin(env);
            } else if (log.isDebugEnabled()) {
                log.debug(strings[2]);
            }
        } else {
            // When the store isn't ready, no type check is done and base handling always runs.
            super.onMethodBegin(env);
        }
    }

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    protected ExitCallResult createExitCall(MethodExecutionEnvironment paramExecutionEnvironment, ExecutionState executionState) {
        return new WebServiceExitCall2(paramExecutionEnvironment, resolver);
    }

    @Override
    protected ExecutionState getState(MethodExecutionEnvironment executionEnvironment) {
        return resolver;
    }

    /**
     * Flips the lowest bit of a one-character input; other lengths are returned unchanged.
     */
    private static char[] toCharArray(String str) {
        char[] results = str.toCharArray();
        if (results.length == 1) {
            results[0] = (char) (results[0] ^ 1);
        }
        return results;
    }

    private static String decodeString(char[] cArray) {
        int char_pos_$ = cArray.length;
        for (int i = 0; i < char_pos_$; i++) {
            cArray[i] = (char) (cArray[i] ^ ((char) ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2) ? ((i % 5) != 3 ? 1 : 82) : 10 : 36) : 97)));
        }
        return (new String(cArray).intern());
    }

}
