package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Registers the web service engine's service class with the engine's rules and marks the outermost entry into its
 * services ({@link ReentrancyGuardInterceptor}), as {@link WebServiceMonitorBootstrap2} does for its service rules.
 * The names of the class and method it instruments are hidden strings, empty here, as its siblings' are.
 */
public class WsServiceRegistrar {
    private static final Logger logger = Logger.getLogger(WsServiceRegistrar.class);
    public static final String serviceClassName = "";
    public static final String serviceMethodName = "";
    private final InstrumentationSession instrumentation;
    private final BciEngineContext bciContext;

    public WsServiceRegistrar(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        bciContext = bciEngineContext;
        instrumentation = new InstrumentationSession(logger, bciEngineContext);
        InterceptorClassRegistryBoot.bindClass(ReentrancyGuardInterceptor.class.getName(),
                ReentrancyGuardInterceptor.class);
    }

    public void install() {
        try {
            instrumentation.begin();
            final ClassMatchRule rule = new ClassMatchRule(serviceClassName,
                    new StringMatch(StringMatchType.EQUALS, serviceMethodName));
            bciContext.getRuleRegistry().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS,
                    serviceClassName)));
            instrumentation.addBinding(new InterceptorBinding(rule, ReentrancyGuardInterceptor.class));
            instrumentation.commit();
        } catch (InstrumentationException e) {
            e.log(logger, getClass().getSimpleName());
        }
    }
}
