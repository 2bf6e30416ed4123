/*
 * Registers a POJO match point named after the method each time an instrumented method starts, and
 * asks the engine to skip the end callback since there is nothing to finish.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.logging.NamedAgentLogger;

/**
 * Reports each method that the match point instrumenter bound it to, when it starts, as a match point of the
 * running discovery session.
 */
public class MatchPointStartInterceptor extends AbstractInterceptor {
    private static final NamedAgentLogger logger = new NamedAgentLogger(MatchPointStartInterceptor.class.getName());
    private static final int interceptorId = ((FastInterceptorClassRegistry) FastInterceptorClassRegistryBoot
            .getRegisteredImplementation()).getNewInterceptorId();

    public int getInterceptorId() {
        return interceptorId;
    }

    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        // The name joins class and method with a dot, so method run of class com.example.Svc is
        // reported as com.example.Svc.run; every invocation reports it again.
        TransactionReporter.registerMatchPoint(className + '.' + methodName, logger, TransactionEntryPointType.POJO,
                false, null);
        return null;
    }

    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
    }

    /**
     * Returning false here is why onMethodEnd can stay empty and onMethodBegin returns no state.
     */
    @Override
    public boolean shouldCallOnMethodEnd() {
        return false;
    }
}
