package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * Writes the EUM footer when the method that an injection rule names ends.
 */
public class EUMInjectOnEndInterceptor extends EUMInjectInterceptor {
    public EUMInjectOnEndInterceptor() {
        // False selects the footer; false writes it at the end.
        super(false, false);
    }
}
