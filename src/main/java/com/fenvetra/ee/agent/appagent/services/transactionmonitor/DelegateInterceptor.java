package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The data collection that the monitor interceptor hands each monitored method's end to: it runs the method
 * invocation rules bound to the method.
 */
public class DelegateInterceptor extends MethodInvocationInterceptor {
}
