package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

/**
 * The parsed argument values and type names of an MBean operation call.
 */
class OperationSignature {
    /**
     * MBeanServer.invoke pairs classNames[i] with arguments[i].
     */
    final String[] classNames;
    final Object[] arguments;

    OperationSignature(String[] classNames, Object[] arguments) {
        this.classNames = classNames;
        this.arguments = arguments;
    }
}
