package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Instruments the methods of the custom loggers that the error configuration names: what such a method logs is
 * an error of the transaction.
 */
public class LoggerErrorCapture {
    private static final Logger LOG = Logger.getLogger(LoggerErrorCapture.class.getName());

    private final InstrumentationSession session;

    public LoggerErrorCapture(BciEngineContext context) {
        this.session = new InstrumentationSession(LOG, context);
    }

    public void initialize() {
        session.begin();
    }

    public synchronized void applyConfigurations(POJOMethodDefinition[] definitions) {
        session.removeBindings();
        if (definitions != null) {
            for (POJOMethodDefinition definition : definitions) {
                if (definition.getClassName() != null && definition.getMethodName() != null) {
                    session.addBinding(new InterceptorBinding(
                            new MethodMatchRule(definition.getClassName(), definition.getMethodName()),
                            ConstantSeverityInterceptor.class));
                }
            }
        }
        try {
            session.commit();
        } catch (InstrumentationException e) {
            e.log(LOG, LoggerErrorCapture.class.getSimpleName());
        }
    }
}
