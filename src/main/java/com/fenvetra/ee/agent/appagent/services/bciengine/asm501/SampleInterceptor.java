package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * The interceptor that the instrumentation verifier binds to every method of the class it tries: it prints each
 * call's begin and end.
 */
public class SampleInterceptor extends AbstractInterceptor {

    public int getInterceptorId() {
        // The same id for every instance.
        return 0;
    }

    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
            int methodId) {
        // Printed to standard output, so each call of every bound method writes a line.
        System.out.println("> " + MethodExecutionEnvironment.toString(invokedObject, className, methodName, params));
        // Keeps no state between a call's begin and end.
        return null;
    }

    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
            Throwable thrown, Object returnValue, int methodId) {
        System.out.println("< " + MethodExecutionEnvironment.toString(invokedObject, className, methodName, params,
                thrown, returnValue));
    }
}
