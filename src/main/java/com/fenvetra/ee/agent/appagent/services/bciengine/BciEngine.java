package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IInlineInterceptor;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentEventContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciStatistics;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.util.Collection;

/**
 * The running instrumentation engine as its own pieces (transformers, templates, interceptors) reach it.
 */
public interface BciEngine extends BciEngineContext {

    /**
     * @return the engine that runs in this agent, or null before it starts
     */
    static BciEngine getInstance() {
        // Null until setInstance is called. Callers reached before the engine starts must handle
        // that.
        return Holder.engine;
    }

    /**
     * Replaces the engine that getInstance returns to every caller.
     */
    static void setInstance(BciEngine engine) {
        Holder.engine = engine;
    }

    /**
     * @return whether the hot spot interceptors are written instead of the exact ones
     */
    boolean isHotspotMode();

    boolean isParamCaptureDisabled();

    boolean isTemplateMatch(String className, String methodName, String methodDescriptor, String matchKey);

    /**
     * @return the inline interceptor of the template class, as the loader sees it
     */
    IInlineInterceptor getInterceptor(String templateClassName, ClassLoader loader);

    BciStatistics getStatistics();

    boolean shouldLogStackTrace(String className);

    boolean isExcludedLoader(ClassLoader loader);

    /**
     * Transforms the class, as the transformer hands it on (directly or on the engine's executor).
     *
     * @return the instrumented class file, or null
     */
    byte[] transform(TransformHost host, ClassLoader loader, String className, Class<?> classBeingRedefined,
            byte[] classBytes);

    /**
     * @return the class cache of the ASM 3 transformer
     */
    Object getClassCache();

    /**
     * @return the names (internal) of the classes that the bootstrap loader loaded, to add to
     */
    Collection<String> getBootstrapClassRegistry();

    void startTracing();

    void stopTracing();

    /**
     * @return whether the class is to be matched by its class file too
     */
    boolean isPendingTransform(String className);

    AgentLogger getLogger();

    boolean isValidationSuppressed();

    /**
     * @return the keeper of the bootstrap classes whose transformation was abandoned
     */
    AgentLifecycle getLockExecutor();

    AgentEventContext getEventChannel();

    final class Holder {
        /**
         * A field of an interface is always static and final, so the settable reference lives in
         * this holder. It is volatile so an engine set by one thread is seen by the others.
         */
        private static volatile BciEngine engine;

        private Holder() {
        }
    }
}
