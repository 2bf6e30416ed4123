package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * Writes the EUM footer when the method that an injection rule names begins.
 */
public class EUMInjectOnBeginInterceptor extends EUMInjectInterceptor {
    public EUMInjectOnBeginInterceptor() {
        // False selects the footer; true writes it at the begin.
        super(false, true);
    }
}
