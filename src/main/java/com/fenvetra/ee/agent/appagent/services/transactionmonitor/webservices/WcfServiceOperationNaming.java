/*
 * Names a service invocation after the method that was intercepted. The name is the invoked
 * class's simple name and the method name, joined by a dot. It is null when the state holds no
 * method invocation or no class name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodInvocationState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.WcfNamingScheme;

import java.util.Map;

/**
 * Names a service invocation by its service and operation: the simple name of the invoked class and the invoked
 * method.
 */
public class WcfServiceOperationNaming implements WcfNamingScheme {

    public String deriveName(InterceptorState state, Map<String, String> schemeProperties) {
        if (!(state instanceof MethodInvocationState)) {
            return null;
        }
        final MethodExecutionEnvironment invocation = ((MethodInvocationState) state).getInvocation();
        if (invocation == null || invocation.getClassName() == null) {
            return null;
        }
        final String className = invocation.getClassName();
        // For a class with no package, lastIndexOf gives -1 and substring(0) keeps the whole name.
        // Class a.b.OrderService with method place gives OrderService.place.
        return className.substring(className.lastIndexOf('.') + 1) + '.' + invocation.getMethodName();
    }
}
