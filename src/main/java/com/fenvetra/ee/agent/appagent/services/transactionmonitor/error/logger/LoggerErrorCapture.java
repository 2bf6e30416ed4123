package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

/**
 * The custom loggers that the error configuration names. Their interceptor, ConstantSeverityInterceptor, is
 * unsupported in this agent (UnsupportedLogInterceptor), so their methods are kept, not instrumented.
 */
public class LoggerErrorCapture {
    private static final POJOMethodDefinition[] NONE = new POJOMethodDefinition[0];

    /**
     * Never null: NONE stands for no loggers, and applyConfigurations maps a null array to it.
     */
    private volatile POJOMethodDefinition[] definitions = NONE;

    /**
     * The context is not kept.
     */
    public LoggerErrorCapture(BciEngineContext context) {
    }

    public void initialize() {
        definitions = NONE;
    }

    public void applyConfigurations(POJOMethodDefinition[] definitions) {
        this.definitions = definitions == null ? NONE : definitions;
    }
}
