/*
 * In init, registers the OSB response time interceptor class by name. In apply, binds the plain
 * and OSB HTTP response time interceptors to the connection classes' response method within one
 * instrumentation session.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb.OracleOsbHttpResponseTimeInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpURLConnectionResponseTimeInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Times the responses of the outgoing HTTP connections, plain and Oracle OSB ones, for the servlet monitor.
 */
public class PerformanceMonitor {
    private static final String CONNECTION_CLASS = "";
    private static final String OSB_CONNECTION_CLASS = "";
    private static final String RESPONSE_METHOD = "";

    /**
     * Built once from the logger and engine context at construction; apply reuses it.
     */
    private final InstrumentationSession session;

    public PerformanceMonitor(Logger logger, BciEngineContext context) {
        this.session = new InstrumentationSession(logger, context);
    }

    public void init() {
        // Registers the OSB interceptor class with the interceptor class registry under its fully
        // qualified name.
        InterceptorClassRegistryBoot.bindClass(OracleOsbHttpResponseTimeInterceptor.class.getName(),
                OracleOsbHttpResponseTimeInterceptor.class);
    }

    public void apply(Logger logger) {
        try {
            // Both bindings are added between begin and commit, so they are committed together.
            session.begin();
            session.addBinding(new InterceptorBinding(new ClassMatchRule(CONNECTION_CLASS,
                    new StringMatch(StringMatchType.EQUALS, RESPONSE_METHOD)), HttpURLConnectionResponseTimeInterceptor.class));
            session.addBinding(new InterceptorBinding(new ClassMatchRule(OSB_CONNECTION_CLASS,
                    new StringMatch(StringMatchType.EQUALS, RESPONSE_METHOD)), OracleOsbHttpResponseTimeInterceptor.class));
            session.commit();
        } catch (InstrumentationException e) {
            // An instrumentation failure is logged under this class's simple name instead of being
            // thrown, so the caller carries on without the response timing.
            e.log(logger, getClass().getSimpleName());
        }
    }
}
