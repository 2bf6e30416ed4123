/*
 * Turns the enabled cache configurations into interceptor bindings and pushes them through one
 * instrumentation session: each get method is bound to MemoryGetInterceptor and each set method to
 * MemorySetInterceptor. applyCacheConfigs builds a new list and swaps it in whole, and it
 * reinstalls only when install has run and remove has not run since. install clears the session
 * and commits the current list between begin and commit. remove clears the session and stops later
 * configurations from being installed.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the custom memory structures (caches) that the controller configures: their get methods are bound to
 * the memory get interceptor and their set methods to the memory set interceptor, while the rules are installed.
 */
public class MemoryRuleRegistry implements MemoryConfigurer {
    private final Logger logger;
    private final InstrumentationSession session;
    /**
     * Replaced whole, never changed in place, so install iterates a finished list while
     * applyCacheConfigs, which is not synchronized, builds the next one.
     */
    private volatile List<InterceptorBinding> bindings = new ArrayList<InterceptorBinding>();
    private volatile boolean installed;

    public MemoryRuleRegistry(Logger logger, BciEngineContext bciEngineContext, Scheduler scheduler) {
        this.logger = logger;
        this.session = new InstrumentationSession(logger, bciEngineContext, true);
    }

    public void applyCacheConfigs(CustomCacheConfiguration[] configs, ConfigContext context) {
        final List<InterceptorBinding> newBindings = new ArrayList<InterceptorBinding>();
        for (CustomCacheConfiguration config : configs) {
            // Disabled configurations add nothing; if all are disabled the list is empty, and an
            // install then just clears the session.
            if (config.isEnabled()) {
                addBindings(newBindings, config.getGetFromCacheMethods(), MemoryGetInterceptor.class);
                addBindings(newBindings, config.getSetToCacheMethods(), MemorySetInterceptor.class);
            }
        }
        bindings = newBindings;
        // Before install, or after remove, the new list is only stored for the next install.
        if (installed) {
            install();
        }
    }

    private static void addBindings(List<InterceptorBinding> bindings, POJOMethodDefinition[] methods,
                                    Class<?> interceptorClass) {
        // A null array is skipped, so a configuration may give only get methods or only set
        // methods.
        if (methods != null) {
            for (POJOMethodDefinition method : methods) {
                bindings.add(new InterceptorBinding(new ClassMatchRule(method.getClassName(), method.getMethodName()),
                        interceptorClass));
            }
        }
    }

    public synchronized void install() {
        installed = true;
        try {
            // Clearing first keeps bindings from an earlier install from staying in place next to
            // the new ones.
            session.removeBindings();
            session.begin();
            for (InterceptorBinding binding : bindings) {
                session.addBinding(binding);
            }
            session.commit();
        } catch (InstrumentationException e) {
            e.log(logger, MemoryRuleRegistry.class.getSimpleName());
        }
    }

    public synchronized void remove() {
        installed = false;
        session.removeBindings();
    }
}
