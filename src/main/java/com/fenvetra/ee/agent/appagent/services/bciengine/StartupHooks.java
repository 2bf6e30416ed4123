package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BaseMethodInterceptorDelegatorBoot;

/**
 * What the engine does once all services started (and registered their rules): the interceptor hooks are switched
 * on (unless the hooks are off), and the classes loaded before the rules existed are instrumented (unless the
 * secondary hooks are off).
 */
public class StartupHooks {
    private final BciEngineService engine;

    public StartupHooks(BciEngineService engine) {
        this.engine = engine;
    }

    public void install() {
        // Both branches set the delegator's state, so each call follows the engine's current
        // setting.
        if (engine.isHooksDisabled()) {
            BaseMethodInterceptorDelegatorBoot.disable();
        } else {
            BaseMethodInterceptorDelegatorBoot.enable();
        }
    }

    public void activate() {
        // Independent of install: loaded classes are retransformed even when the hooks themselves
        // are disabled.
        if (!engine.isSecondaryHooksDisabled()) {
            engine.retransformLoadedClasses();
        }
    }
}
