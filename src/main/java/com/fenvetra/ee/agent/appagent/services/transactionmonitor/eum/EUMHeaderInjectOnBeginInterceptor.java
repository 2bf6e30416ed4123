package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * Writes the EUM header when the method that an injection rule names begins.
 */
public class EUMHeaderInjectOnBeginInterceptor extends EUMInjectInterceptor {
    public EUMHeaderInjectOnBeginInterceptor() {
        // Header; written in onMethodBegin, and onMethodEnd is not called.
        super(true, true);
    }
}
