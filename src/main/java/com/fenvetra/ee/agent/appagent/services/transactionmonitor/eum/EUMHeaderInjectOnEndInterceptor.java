package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * Writes the EUM header when the method that an injection rule names ends.
 */
public class EUMHeaderInjectOnEndInterceptor extends EUMInjectInterceptor {
    public EUMHeaderInjectOnEndInterceptor() {
        // Header; written in onMethodEnd, after the intercepted method ends.
        super(true, false);
    }
}
