package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Tracks the messages that a web service client dispatches: {@link EsbExitPointInterceptor} makes each an outgoing
 * SOAP exit call.
 * The names of the class and method it instruments are hidden strings, empty here, as its siblings' are.
 */
public class WebServiceDispatchTracker {
    private static final Logger logger = Logger.getLogger(WebServiceDispatchTracker.class);
    public static final String targetClassName = "";
    public static final String targetMethodName = "";
    private final InstrumentationSession instrumentation;

    public WebServiceDispatchTracker(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        instrumentation = new InstrumentationSession(logger, bciEngineContext);
        InterceptorClassRegistryBoot.bindClass(EsbExitPointInterceptor.class.getName(), EsbExitPointInterceptor.class);
    }

    public void install() {
        try {
            instrumentation.begin();
            final ClassMatchRule rule = new ClassMatchRule(targetClassName,
                    new StringMatch(StringMatchType.EQUALS, targetMethodName));
            instrumentation.addBinding(new InterceptorBinding(rule, EsbExitPointInterceptor.class));
            instrumentation.commit();
        } catch (InstrumentationException e) {
            e.log(logger, getClass().getSimpleName());
        }
    }
}
