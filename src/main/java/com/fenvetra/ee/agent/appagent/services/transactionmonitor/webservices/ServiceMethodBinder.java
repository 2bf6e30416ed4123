package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Base of the web service monitor's registrars that bind one interceptor of the package to one method of the
 * engine: the interceptor class is registered when the registrar is made, the binding in a session of its own.
 */
abstract class ServiceMethodBinder {
    /**
     * getClass() is the concrete subclass, so each registrar logs under its own name.
     */
    private final Logger logger = Logger.getLogger(getClass());
    private final InstrumentationSession instrumentation;
    private final Class<?> interceptorClass;

    ServiceMethodBinder(BciEngineContext bciEngineContext, Class<?> interceptorClass) {
        instrumentation = new InstrumentationSession(logger, bciEngineContext);
        this.interceptorClass = interceptorClass;
        // Registered on construction, so this happens even if bind is never called.
        InterceptorClassRegistryBoot.bindClass(interceptorClass.getName(), interceptorClass);
    }

    /**
     * Binds the interceptor to the method of the class, both named exactly.
     */
    void bind(String className, String methodName) {
        try {
            // An InstrumentationException from begin, addBinding or commit is logged and swallowed
            // here; the caller is not told.
            instrumentation.begin();
            final ClassMatchRule rule = new ClassMatchRule(className,
                    new StringMatch(StringMatchType.EQUALS, methodName));
            instrumentation.addBinding(new InterceptorBinding(rule, interceptorClass));
            instrumentation.commit();
        } catch (InstrumentationException e) {
            // Logged under the subclass's simple name, e.g. SoapFaultHandler.
            e.log(logger, getClass().getSimpleName());
        }
    }
}
