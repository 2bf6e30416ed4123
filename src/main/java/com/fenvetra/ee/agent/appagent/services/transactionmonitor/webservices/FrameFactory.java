package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * Makes the frame that a web service interceptor reads from the call it intercepts.
 */
public interface FrameFactory {
    /**
     * Receives the intercepted call's receiver, class and method names and arguments as given.
     */
    Frame createFrame(Object object, String className, String methodName, Object[] params);
}
