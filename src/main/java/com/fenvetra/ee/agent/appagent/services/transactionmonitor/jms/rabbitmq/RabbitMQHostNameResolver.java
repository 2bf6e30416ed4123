/*
 * Reads a RabbitMQ connection's host name through the first public no-argument method that returns
 * an InetAddress. Null means no connection, no such method, a null address or a failed call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import java.lang.reflect.Method;
import java.net.InetAddress;

/**
 * Reads the host name of a RabbitMQ connection from the address that the connection gives.
 */
final class RabbitMQHostNameResolver {
    private RabbitMQHostNameResolver() {
    }

    static String resolveHostName(Object connection) {
        if (connection == null) {
            return null;
        }
        // getMethods returns methods in no set order, so when several methods match, which one is
        // used is undefined.
        for (Method method : connection.getClass().getMethods()) {
            if (method.getParameterTypes().length == 0 && InetAddress.class.isAssignableFrom(method.getReturnType())) {
                try {
                    final InetAddress address = (InetAddress) method.invoke(connection);
                    return address == null ? null : address.getHostName();
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
