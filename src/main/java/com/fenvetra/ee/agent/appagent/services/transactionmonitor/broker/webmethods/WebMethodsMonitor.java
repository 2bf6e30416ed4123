/*
 * Instruments a client method so that WebServiceHttpInterceptor runs around it. init registers the
 * interceptor class under its name in the boot-time registry. apply adds one binding, matching a
 * class by name and a method by exact name, inside a session that it begins and commits. The
 * session is built from the same logger and engine context given to the constructor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.broker.webmethods;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceHttpInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * The webMethods monitor that the servlet transaction monitor creates with its engine context: it makes exit calls
 * of the HTTP calls that the webMethods client makes (the server side is WebServicesRuleRegistrar's).
 */
public class WebMethodsMonitor {
    private static final String CLIENT_CLASS = "";
    private static final String CLIENT_METHOD = "";

    private final Logger logger;
    private final BciEngineContext context;
    private final InstrumentationSession session;

    public WebMethodsMonitor(Logger logger, BciEngineContext context) {
        this.logger = logger;
        this.context = context;
        this.session = new InstrumentationSession(logger, context);
    }

    public void init() {
        InterceptorClassRegistryBoot.bindClass(WebServiceHttpInterceptor.class.getName(), WebServiceHttpInterceptor.class);
    }

    public void apply() {
        try {
            session.begin();
            session.addBinding(new InterceptorBinding(new ClassMatchRule(CLIENT_CLASS,
                    new StringMatch(StringMatchType.EQUALS, CLIENT_METHOD)), WebServiceHttpInterceptor.class));
            session.commit();
        } catch (InstrumentationException e) {
            // The failure is logged under this class's simple name and not rethrown, so apply
            // returns normally.
            e.log(logger, getClass().getSimpleName());
        }
    }
}
