package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * The web service monitor that the servlet transaction monitor creates with its engine context.
 */
public class WebServiceMonitor2 {
    private final Logger logger;
    private final BciEngineContext context;

    public WebServiceMonitor2(Logger logger, BciEngineContext context) {
        this.logger = logger;
        this.context = context;
    }
}
