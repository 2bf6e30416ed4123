package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

/**
 * Registers the web service engine's service class with the engine's rules and marks the outermost entry into its
 * services ({@link ReentrancyGuardInterceptor}), as {@link WebServiceMonitorBootstrap2} does for its service rules.
 * The names of the class and method it instruments are hidden strings, empty here, as its siblings' are.
 */
public class WsServiceRegistrar extends ServiceMethodBinder {
    public static final String serviceClassName = "";
    public static final String serviceMethodName = "";
    private final BciEngineContext bciContext;

    /**
     * The base class keeps no context, so it is stored here for the rule registry.
     */
    public WsServiceRegistrar(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        super(bciEngineContext, ReentrancyGuardInterceptor.class);
        bciContext = bciEngineContext;
    }

    /**
     * Adds the class rule first and then binds in its own session; a failed binding leaves the
     * class rule in place.
     */
    public void install() {
        bciContext.getRuleRegistry().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, serviceClassName)));
        bind(serviceClassName, serviceMethodName);
    }
}
