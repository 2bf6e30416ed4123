package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * Begins the EUM context of a request when a servlet's service method takes it (its request and response).
 */
public class EUMServiceInterceptor extends EUMInterceptor {
    @Override
    protected Object[] extractParams(Object[] args) {
        // The arguments are passed on whole. A call with fewer than two (no request and response)
        // gives null.
        return args != null && args.length >= 2 ? args : null;
    }

    @Override
    public int getInterceptorId() {
        return EUMInjectInterceptor.interceptorIdOf(getClass());
    }
}
