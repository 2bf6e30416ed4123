package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

/**
 * The web service call whose parameter types are read: it resolves a parameter's class in the class loader of the
 * service that the call is made on.
 */
public class ClassResolver extends WebServiceCall {

    public ClassResolver(MethodExecutionEnvironment env) {
        super(env);
    }

    /**
     * @return the class of the type's name as the service's class loader loads it, or null when it can't
     */
    public Class<?> resolve(Class<?> type) {
        final Object service = env.getInvokedObject();
        // With no invoked object the loader is null, so forName uses the bootstrap loader.
        final ClassLoader loader = service == null ? null : service.getClass().getClassLoader();
        try {
            // false: the class is not initialized, so none of its static code runs.
            return Class.forName(type.getName(), false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (LinkageError e) {
            return null;
        }
    }
}
