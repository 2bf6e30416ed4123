/*
 * Binds interceptor classes under string keys, and reports each class's name, description and
 * priority, and the class name for a given name.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

public interface IInterceptorClassRegistry {
    void bindClass(String key, Class<? extends AMethodInterceptor> value);

    String getInterceptorName(Class<? extends AMethodInterceptor> interceptorClass);

    String getInterceptorDescription(Class<? extends AMethodInterceptor> interceptorClass);

    int getInterceptorPriority(Class<? extends AMethodInterceptor> interceptorClass);

    String getInterceptorClassName(String name);
}
