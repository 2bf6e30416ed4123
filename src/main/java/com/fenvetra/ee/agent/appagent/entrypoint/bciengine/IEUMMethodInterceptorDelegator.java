/*
 * Calls that insert the EUM header or footer script into a target, from text alone or from bytes
 * with text, each for an injector id; register adds an Injector and returns the implementation's
 * handle.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

public interface IEUMMethodInterceptorDelegator {
    void safeParseAndInjectHeaderJS(Object target, String text, Object appContext, int injectorID);

    void safeParseAndInjectFooterJS(Object target, String text, Object appContext, int injectorID);

    void safeParseAndInjectHeaderJS(Object target, byte[] bytes, String text, Object appContext, int injectorID);

    void safeParseAndInjectFooterJS(Object target, byte[] bytes, String text, Object appContext, int injectorID);

    Object register(EUMMethodInterceptorDelegatorBoot$Injector injector);
}
