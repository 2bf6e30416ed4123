package com.fenvetra.ee.agent.appagent.kernel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Forwards the calls on an MBean's proxy to the MBean as the server holds it: a setter sets the attribute,
 * a getter reads it, any other method is invoked as an operation.
 */
class ServerProxyHandler implements InvocationHandler {

    private final MBeanServer server;
    private final ObjectName objectName;

    ServerProxyHandler(MBeanServer server, ObjectName objectName) {
        this.server = server;
        this.objectName = objectName;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        // Reflection passes null rather than an empty array for a method without arguments.
        int argCount = args == null ? 0 : args.length;
        // A one-argument setX sets attribute X: setEnabled(true) sets "Enabled". The length test
        // keeps a bare "set" as an operation.
        if (name.startsWith("set") && name.length() > 3 && argCount == 1) {
            server.setAttribute(objectName, new Attribute(name.substring(3), args[0]));
            return null;
        }
        // Only a "get" prefix maps to an attribute, so isEnabled() goes on to invoke as an
        // operation.
        if (name.startsWith("get") && name.length() > 3 && argCount == 0) {
            return server.getAttribute(objectName, name.substring(3));
        }
        // The signature is the Java type names of the parameters: "java.lang.String" for
        // activateService.
        Class<?>[] types = method.getParameterTypes();
        String[] signature = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            signature[i] = types[i].getName();
        }
        return server.invoke(objectName, name, args, signature);
    }
}
