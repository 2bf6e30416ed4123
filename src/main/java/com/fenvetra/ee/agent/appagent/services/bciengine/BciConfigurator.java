package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Registers a fixed set of interceptor bindings with the engine, in one session.
 */
public class BciConfigurator extends InstrumentationBase {
    private final InterceptorBinding[] rules;

    public BciConfigurator(Logger logger, BciEngineContext context, InterceptorBinding[] rules) {
        super(logger, context);
        this.rules = rules;
    }

    /**
     * Registers the bindings and has the loaded classes that they match instrumented; a failure is logged.
     */
    public void configure() {
        // The bindings are added within one session, and commit applies them all together.
        begin();
        for (InterceptorBinding rule : rules) {
            addBinding(rule);
        }
        try {
            commit();
        } catch (InstrumentationException e) {
            // A failed commit is logged here instead of being passed to the caller.
            e.log(logger, getClass().getSimpleName() + ": ");
        }
    }

    public void install() {
        configure();
    }
}
