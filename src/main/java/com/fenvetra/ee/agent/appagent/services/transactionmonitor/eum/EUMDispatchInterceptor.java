package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * Begins the EUM context of a request when it is dispatched (the dispatch method's request and response).
 */
public class EUMDispatchInterceptor extends EUMInterceptor {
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
