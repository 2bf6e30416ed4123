package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * A session of binding changes that can start over: its earlier bindings removed from the engine first.
 */
public class BciTransformer extends InstrumentationBase {

    public BciTransformer(Logger logger, BciEngineContext context, boolean autoDependencyResolve) {
        super(logger, context, autoDependencyResolve);
    }

    /**
     * The earlier bindings leave the engine at once; begin then drops the removals that reset
     * queued, so the next commit does not repeat them.
     */
    public void resetAndBegin() {
        clear();
        begin();
    }
}
