package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Calls the no-argument methods of the RabbitMQ client objects of one class by name, keeping the methods it found.
 * An object of another class makes it serve that class.
 */
class RabbitMQAccessor
{
    private Class<?> type;

    private final Map<String, Method> methods = new HashMap<String, Method>();

    RabbitMQAccessor(Class<?> type)
    {
        this.type = type;
    }

    void handle(Object target)
    {
        // Exact class comparison: a subclass counts as another class and empties the cache.
        if (target.getClass() != this.type) {
            this.type = target.getClass();
            // A Method of one class can't be invoked on an object of another, so the cached ones
            // go.
            this.methods.clear();
        }
    }

    Object invoke(Object container, String methodName) throws Exception
    {
        handle(container);
        Method method = this.methods.get(methodName);
        if (method == null) {
            // getMethod finds only public methods, inherited ones included; a missing one throws
            // NoSuchMethodException to the caller.
            method = this.type.getMethod(methodName);
            method.setAccessible(true);
            this.methods.put(methodName, method);
        }
        return method.invoke(container);
    }
}
