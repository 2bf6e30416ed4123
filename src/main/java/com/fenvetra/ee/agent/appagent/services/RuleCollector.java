/*
 * Holds interceptor rules in two sets: pending, which the caller fills between begin and commit,
 * and applied, which holds the rules of the last commit that succeeded. commit compares the two
 * sets, updates the registry and then applies the transforms.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorConfiguration;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects a set of interceptor rules between begin() and commit(); the commit binds the rules that are new,
 * unbinds those that the set no longer has, and retransforms the loaded classes that the rules match.
 */
public class RuleCollector {
    private final Logger logger;
    private final BciEngineContext context;
    /**
     * Rules are compared by their equals and hashCode, so a rule added twice is bound only once.
     */
    private final Set<InterceptorBinding> pending = new HashSet<InterceptorBinding>();
    /**
     * Replaced only at the end of commit, so a commit that throws partway leaves the previous
     * applied set as it was.
     */
    private Set<InterceptorBinding> applied = new HashSet<InterceptorBinding>();

    public RuleCollector(Logger logger, BciEngineContext context) {
        this.logger = logger;
        this.context = context;
    }

    public synchronized void begin() {
        // Only pending is cleared, so the next commit is still compared against the last applied
        // set.
        pending.clear();
    }

    public synchronized void add(InterceptorConfiguration configuration) {
        // Each InterceptorConfiguration is stored as an InterceptorBinding.
        pending.add(configuration);
    }

    public synchronized void commit() throws InstrumentationException {
        // Example: with applied {A,B} and pending {B,C}, added is {C} and removed is {A}, while B
        // is left alone.
        final Set<InterceptorBinding> added = new HashSet<InterceptorBinding>(pending);
        added.removeAll(applied);
        final Set<InterceptorBinding> removed = new HashSet<InterceptorBinding>(applied);
        removed.removeAll(pending);
        for (InterceptorBinding binding : added) {
            context.getInterceptorRegistry().addBinding(binding);
        }
        context.getInterceptorRegistry().removeBindings(removed);
        // Transforms are applied only after every binding change, so the retransformed classes see
        // the whole new rule set.
        context.applyTransforms();
        // Applied is a copy of pending, so a later begin(), which clears pending, does not empty
        // it.
        applied = new HashSet<InterceptorBinding>(pending);
        if (logger.isDebugEnabled()) {
            logger.debug("Interceptor rules committed: " + added.size() + " bound, " + removed.size() + " unbound");
        }
    }
}
