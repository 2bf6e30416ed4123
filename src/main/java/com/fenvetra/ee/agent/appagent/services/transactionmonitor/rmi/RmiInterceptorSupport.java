package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineFacade;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * What the RMI plug-in's interceptors share: the engine that installed them and the plug-in's logger.
 */
final class RmiInterceptorSupport {
    private static volatile Logger logger;
    private static volatile BciEngineFacade engine;

    private RmiInterceptorSupport() {
    }

    static void reset() {
        logger = null;
        engine = null;
    }

    static void initialize(Logger pluginLogger, BciEngineFacade engineFacade) {
        logger = pluginLogger;
        engine = engineFacade;
    }

}
