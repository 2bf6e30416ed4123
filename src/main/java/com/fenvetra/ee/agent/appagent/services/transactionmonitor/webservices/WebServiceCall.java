/*
 * Captures the service, operation and port of a web service call from the first argument of the
 * intercepted method. The constructor keeps that argument as target and reads three values from it
 * by reflective path. The first value is converted with ServiceUtil.toServiceName. The getters
 * return what was captured, and toString formats all four values. A reflection failure leaves any
 * field not yet set as null, and construction still succeeds.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class WebServiceCall extends AbstractServiceCall {


    static Logger log = Logger.getLogger(decodeString(toCharArray("")));

    private static final String[] strings = {decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray(""))};

    protected WebServiceCall(MethodExecutionEnvironment env) {
        super(env);
        // Needs at least one parameter; target is set before the lookups, so toString can show it
        // even when they fail.
        target = env.getParamValues()[0];

        try {
            // Order matters for partial results: if the operation lookup fails, serviceName is
            // already set while operationName and portName stay null.
            this.serviceName = ServiceUtil.toServiceName(ReflectionUtility.getByPath(target, strings[0]));
            // The casts assume the looked-up values are strings; any other type throws
            // ClassCastException, which this catch does not handle.
            this.operationName = (String) ReflectionUtility.getByPath(target, strings[1]);
            this.portName = (String) ReflectionUtility.getByPath(target, strings[2]);
        } catch (ReflectionException ex) {
            if (!ex.isSuppressed()) {
                log.error(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String getOperationName() {
        return operationName;
    }

    @Override
    public String getPortName() {
        return portName;
    }



    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        // Labels come from the strings table; service, operation and port are each followed by a
        // single quote, and the text ends with a closing brace.
        sb.append(strings[5]).append(target).append(strings[4]).append(serviceName).append('\'').append(strings[3]).append(operationName).append('\'').append(strings[6]).append(portName).append('\'').append('}');

        return sb.toString();
    }



    String serviceName;
    String operationName;
    String portName;
    Object target = null;

    private static char[] toCharArray(String str) {
        char[] results = str.toCharArray();
        if (results.length == 1) {
            results[0] = (char) (results[0] ^ 42);
        }
        return results;
    }

    private static String decodeString(char[] cArray) {
        int char_pos_$ = cArray.length;
        for (int i = 0; i < char_pos_$; i++) {
            cArray[i] = (char) (cArray[i] ^ ((char) ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 42 : 58) : 97) : 80) : 83)));
        }
        return (new String(cArray).intern());
    }

}
