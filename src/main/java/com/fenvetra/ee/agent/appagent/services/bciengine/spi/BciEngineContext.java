package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodRegistry;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.util.List;
import java.util.Set;

/**
 * What the services see of the instrumentation engine: its registry of bindings and class rules, its listeners, and
 * the classes it (re)instruments.
 */
public interface BciEngineContext {

    /**
     * @return the registry of interceptor bindings, class name rules, method transformers and instrumentation points
     */
    InterceptorRegistry getInterceptorRegistry();

    InterceptorRegistry getRuleRegistry();

    InterceptorRegistry getBindingRegistry();

    InterceptorRegistry getRegistry();

    InterceptorRegistry getClassRuleRegistry();

    InterceptorRegistry getExclusionFilter();

    /**
     * @return the class name rules of the registry, to add to and remove from
     */
    Set<ClassNameRule> getClassRules();

    Set<ClassNameRule> getClassNameRules();

    /**
     * @return the bindings of the registry, to add to and remove from
     */
    Set<InterceptorBinding> getBindings();

    /**
     * @return the listeners of the service properties, by property name
     */
    ListenerRegistry<ServicePropertyListener> getDynamicPropertyRegistry();

    ListenerRegistry<Object> getEventRegistry();

    ListenerRegistry<Object> getConfigListenerRegistry();

    ListenerRegistry<Object> getClassLoadNotifier();

    /**
     * Instruments the loaded classes of the names (retransforms them) by the rules registered now.
     */
    boolean instrumentClasses(String... classNames) throws InstrumentationException;

    void submitClasses(String[] classNames) throws InstrumentationException;

    /**
     * Retransforms the loaded classes that the registered rules match.
     */
    void applyTransforms();

    Instrumentation getInstrumentation();

    ClassFileTransformer getClassTransformer();

    /**
     * @return the class file of the class of the name, as its loader serves it, or null
     */
    byte[] getClassBytes(String className);

    ClassLoader getAgentLoader();

    /**
     * @return what the class transformers ask of the engine
     */
    AgentServices getServices();

    boolean isStartup();

    boolean isRetransformSupported();

    boolean isReducedMode();

    boolean isDeferredRetransformation();

    boolean isConnected();

    /**
     * @return whether the rules that match classes by their annotations are applied
     */
    boolean isEnabled();

    boolean isAnnotationMatchingEnabled();

    /**
     * @return whether the class caches leave out the classes of the filtered loaders
     */
    boolean isFilteringEnabled();

    /**
     * @return whether the class resources of the agent's own loaders are left unread
     */
    boolean isLoaderCheckEnabled();

    /**
     * @return whether loaded classes are redefined (rather than retransformed) to apply new rules
     */
    boolean isRedefineEnabled();

    /**
     * @return how many classes one retransformation takes at most
     */
    int getBatchSize();

    boolean isExcludedFromRetransform(Class<?> c);

    /**
     * @return what keeps the bindings whose rules match a class by its declared types
     */
    default AgentServices getRuleEvaluator() {
        // By default the evaluator is the services object.
        return getServices();
    }

    default AgentServices getInterceptorFilter() {
        // By default the filter is the services object.
        return getServices();
    }

    /**
     * @return the engine, as the class browser reads the loaded classes through it
     */
    default BciEngineContext getClassPool() {
        // By default the engine itself is the pool.
        return this;
    }

    /**
     * @return what finds the classes that the bootstrap loader sees
     */
    default BciEngineContext getClassResolver() {
        return this;
    }

    default BciEngineContext getClassLocator() {
        // By default the engine itself is the locator.
        return this;
    }

    /**
     * @return the class of the name, as the bootstrap loader loads it
     */
    default Class<?> resolve(String className) throws ClassNotFoundException {
        // A null loader means the bootstrap loader, and false leaves the class uninitialized. A
        // class that the bootstrap loader cannot see throws ClassNotFoundException.
        return Class.forName(className, false, null);
    }

    default Class<?> locate(String className) throws ClassNotFoundException {
        // Same as resolve unless an implementation overrides it.
        return resolve(className);
    }

    /**
     * @return the instrumented methods, by the id that their code passes to the interceptors
     */
    MethodRegistry getMethodRegistry();

    /**
     * @return the match points, by the id that their code passes to the interceptors
     */
    MethodRegistry getMatchPointRegistry();

    /**
     * @return the identity of this run of the engine
     */
    BciId getBciId();

    /**
     * Records the bindings that apply to a loaded class, for its next retransformation.
     */
    void applyBindings(Class<?> c, List<InterceptorBinding[]> bindings);
}
