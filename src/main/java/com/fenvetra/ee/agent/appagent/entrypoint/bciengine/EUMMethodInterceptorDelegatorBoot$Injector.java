package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

/**
 * Writes the EUM header and footer script into a page being rendered.
 */
public interface EUMMethodInterceptorDelegatorBoot$Injector {
    void injectHeader(Object target, byte[] bytes, String text, Object appContext);

    void injectFooter(Object target, byte[] bytes, String text, Object appContext);
}
