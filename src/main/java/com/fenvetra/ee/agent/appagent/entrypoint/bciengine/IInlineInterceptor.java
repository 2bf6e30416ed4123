package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

/**
 * Receives the calls that inlined templates make on method entry and exit.
 */
public interface IInlineInterceptor {
    /**
     * flags receives the method id from InlineInterceptorDelegator, not a set of bits.
     */
    void methodStart(Object receiver, String owner, String name, Object[] arguments, int flags, Object desc);

    void methodEnd(Object receiver, String owner, String name, Object[] arguments, Throwable error, Object resultOrTarget,
            int flags, Object desc);
}
