package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * An interceptor binding as the rule collectors gather them.
 */
public class InterceptorConfiguration extends InterceptorBinding {
    /**
     * Takes no module; setConfig can supply one later.
     */
    public InterceptorConfiguration(InterceptorRule rule, Class<?> interceptor) {
        super(rule, interceptor);
    }
}
