package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * The web service monitor that the servlet transaction monitor creates with its engine context: it installs the
 * web service entry and exit rules of {@link WebServiceMonitorBootstrap2}.
 */
public class WebServiceMonitor2 {
    private final Logger logger;
    private final BciEngineContext context;
    private final WebServiceMonitorBootstrap2 bootstrap;

    public WebServiceMonitor2(Logger logger, BciEngineContext context) {
        this.logger = logger;
        this.context = context;
        // With no transaction monitor yet, the bootstrap gets a null snapshot context.
        final TransactionMonitor monitor = TransactionMonitor.getInstance();
        this.bootstrap = new WebServiceMonitorBootstrap2(context, monitor == null ? null : monitor.getSnapshotContext());
    }

    /**
     * Nothing is installed until this runs; the constructor only builds the bootstrap.
     */
    public void apply() {
        bootstrap.install();
    }
}
