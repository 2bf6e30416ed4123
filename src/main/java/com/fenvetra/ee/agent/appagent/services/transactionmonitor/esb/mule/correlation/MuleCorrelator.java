package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb.mule.correlation;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.Mule34HTTPServerCorrelationInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.MuleHTTPServerCorrelationInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

/**
 * The Mule correlation of the servlet transaction monitor, created with its engine context: it binds the
 * interceptors that read the correlation header of the requests that the Mule HTTP servers take, and has the
 * engine consider the Mule server classes.
 */
public class MuleCorrelator {
    private static final String[] SERVER_CLASSES = {"", ""};

    /**
     * The engine context whose rule registry apply adds to.
     */
    private final BciEngineContext context;

    public MuleCorrelator(BciEngineContext context) {
        this.context = context;
    }

    /**
     * Binds each interceptor class under its fully qualified class name.
     */
    public void init() {
        InterceptorClassRegistryBoot.bindClass(MuleHTTPServerCorrelationInterceptor.class.getName(),
                MuleHTTPServerCorrelationInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(Mule34HTTPServerCorrelationInterceptor.class.getName(),
                Mule34HTTPServerCorrelationInterceptor.class);
    }

    /**
     * Adds one exact-name class rule per server class, so the engine considers those classes.
     */
    public void apply() {
        for (String serverClass : SERVER_CLASSES) {
            context.getRuleRegistry().addClassNameRule(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, serverClass)));
        }
    }
}
