package com.fenvetra.ee.agent.appagent.services.transactionmonitor.broker.webmethods;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * The webMethods monitor that the servlet transaction monitor creates with its engine context.
 */
public class WebMethodsMonitor {
    private final Logger logger;
    private final BciEngineContext context;

    public WebMethodsMonitor(Logger logger, BciEngineContext context) {
        this.logger = logger;
        this.context = context;
    }
}
