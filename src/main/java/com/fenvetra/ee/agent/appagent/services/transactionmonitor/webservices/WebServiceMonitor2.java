package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * The web service monitor that the servlet transaction monitor creates with its engine context: it guards the
 * entry of the web service endpoints against reentry and makes exit calls of the outgoing SOAP calls.
 */
public class WebServiceMonitor2 {
    private static final String ENDPOINT_CLASS = "";
    private static final String ENDPOINT_METHOD = "";
    private static final String SOAP_CLIENT_CLASS = "";
    private static final String SOAP_CALL_METHOD = "";

    private final Logger logger;
    private final BciEngineContext context;
    private final InstrumentationSession session;

    public WebServiceMonitor2(Logger logger, BciEngineContext context) {
        this.logger = logger;
        this.context = context;
        this.session = new InstrumentationSession(logger, context, true);
    }

    public void apply() {
        try {
            session.begin();
            session.addBinding(new InterceptorBinding(new ClassMatchRule(ENDPOINT_CLASS,
                    new StringMatch(StringMatchType.EQUALS, ENDPOINT_METHOD)), ReentrancyGuardInterceptor.class));
            session.addBinding(new InterceptorBinding(new ClassMatchRule(SOAP_CLIENT_CLASS,
                    new StringMatch(StringMatchType.EQUALS, SOAP_CALL_METHOD)), EsbExitPointInterceptor.class));
            session.commit();
        } catch (InstrumentationException e) {
            e.log(logger, getClass().getSimpleName());
        }
    }
}
