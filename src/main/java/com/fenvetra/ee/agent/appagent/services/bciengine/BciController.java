package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.util.Set;

/**
 * Has the loaded classes instrumented again through an instrumentation engine: by class, by name, or those that
 * changed bindings match. Without an engine of its own it redefines them; without the JVM's instrumentation (an
 * agent that runs standalone) it has none and is never ready.
 */
public class BciController {
    private final InstrumentationEngine engine;

    public BciController(AgentKernel kernel, InstrumentationEngine engine, Instrumentation instrumentation,
            BciEngineContext context) {
        // Without the JVM's instrumentation there is no engine, so isReady stays false and every
        // instrumenting call returns false without acting.
        if (instrumentation == null) {
            this.engine = null;
            return;
        }
        // The redefining engine is used when none was given.
        this.engine = engine != null ? engine : new RedefineRetransformer(kernel, context);
        this.engine.setInstrumentation(instrumentation);
        this.engine.setBciConfig(context);
    }

    /**
     * Hands the configuration on to an engine that is a service itself.
     */
    public void configure(ConfigData config) throws ServiceConfigurationException {
        // instanceof is false for a null engine, so nothing happens in that case.
        if (engine instanceof LifeCycleComponent) {
            ((LifeCycleComponent) engine).configure(config);
        }
    }

    public void installTransformer(ClassFileTransformer transformer) {
        if (engine != null) {
            engine.registerTransformer(transformer);
        }
    }

    /**
     * @return whether the engine can instrument loaded classes again
     */
    public boolean isReady() {
        return engine != null && engine.isEnabled();
    }

    public boolean instrumentClasses(ClassListener listener, Class<?>... classes) throws InstrumentationException {
        // False means nothing was attempted. True means only that the engine took the request.
        if (!isReady()) {
            return false;
        }
        engine.retransform(listener, classes);
        return true;
    }

    public boolean instrumentClasses(ClassListener listener, String... classNames) throws InstrumentationException {
        if (!isReady()) {
            return false;
        }
        engine.retransformByName(listener, classNames);
        return true;
    }

    /**
     * Instruments again the loaded classes that the added or the removed bindings match.
     */
    public boolean updateInterceptors(ClassListener listener, Set<InterceptorBinding> added,
            Set<InterceptorBinding> removed, boolean force) throws InstrumentationException {
        if (!isReady()) {
            return false;
        }
        engine.retransformMatching(listener, added, removed, force);
        return true;
    }
}
