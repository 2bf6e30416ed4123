/*
 * Routes PHP agent error messages into the agent's error logging, and sends message formatting
 * through the proxy agent's interceptor. formatLogMessage increments the shared static callDepth
 * while AFastMethodInterceptor.toggleFlag is set, and reportError reads callDepth before logging
 * to decide whether to flip that flag afterwards.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.PHPAgentProtobufs$Error;

import com.appdynamics.ee.agent.proxy.kernel.AbstractProxyAgent;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;

public class ProxyErrorLogger extends com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.AbstractErrorLogger {

    private static final int DEFAULT_FLAG = 0;

    @Override
    protected String formatLogMessage(Object source, String messagePattern,
                                      String ruleName, Object[] arguments, int level) {
        // The interceptor's result is returned unchanged, whatever the flag.
        String original = AbstractProxyAgent.getInstance().invokeInterceptor(source, messagePattern, ruleName,
                arguments, level);
        if(AFastMethodInterceptor.toggleFlag){
            callDepth++;
        }
        return original;
    }

    public static int callDepth;
    public void reportError(PHPAgentProtobufs$Error errorR) {
        // Read before logging, so an increment made by formatLogMessage during this call does not
        // count toward the check below.
        int depth=callDepth;
        // Logs with no invocation context, the error message and display name decoded as UTF-8,
        // and the protobuf error as the only argument.
        super.logError((InvocationContext)null,
                errorR.getErrorMessage().toStringUtf8(),
                errorR.getDisplayName().toStringUtf8(),
                null,null,null,new Object[]{errorR},DEFAULT_FLAG);
        if(depth!=0)
            AFastMethodInterceptor.toggleFlag=!AFastMethodInterceptor.toggleFlag;
    }
}
