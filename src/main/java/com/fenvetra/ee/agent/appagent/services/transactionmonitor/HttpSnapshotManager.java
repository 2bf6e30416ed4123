package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;

/**
 * The HTTP exit point monitor's helper, created with its engine context: once the monitor has registered its rules
 * with the engine's registry (outside a session, which would bind them), it binds the interceptor classes of the
 * registered bindings with the delegators, so that the instrumented methods find their interceptors.
 */
public class HttpSnapshotManager {
    private static final Logger LOG = Logger.getLogger(HttpSnapshotManager.class.getName());

    private final BciEngineContext context;

    public HttpSnapshotManager(BciEngineContext context) {
        this.context = context;
    }

    public void init() {
        // The loop walks a copy, so a change to the registry's bindings while it runs does not
        // break the iteration.
        for (InterceptorBinding binding : new ArrayList<InterceptorBinding>(context.getRuleRegistry().getBindings())) {
            // A binding without an interceptor class has nothing to bind and is skipped.
            if (binding.getInterceptorClass() == null) {
                continue;
            }
            try {
                binding.prepare();
            } catch (InstrumentationException e) {
                e.log(LOG, getClass().getSimpleName());
            }
        }
    }
}
