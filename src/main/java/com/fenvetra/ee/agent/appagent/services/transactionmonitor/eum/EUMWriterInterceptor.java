package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * Writes the EUM header of the thread's request into the response's writer when a write to it begins, unless it
 * was written already.
 */
public class EUMWriterInterceptor extends EUMInjectInterceptor {
    public EUMWriterInterceptor() {
        // Same settings as the header-on-begin interceptor, but keyed to its own interceptor id.
        super(true, true);
    }
}
