package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodRuleTransformer;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A session of changes to the engine's bindings: a service begins it, adds (or unregisters) bindings, and commits
 * them; the commit registers the new bindings with the engine, removes the unregistered ones, and has the loaded
 * classes that the rules match instrumented again. The session remembers the bindings that it registered.
 */
public abstract class InstrumentationBase {
    public static int tamperFlag;

    protected final Logger logger;
    protected final BciEngineContext context;
    protected boolean skipCache;
    private final boolean autoDependencyResolve;
    private boolean retransformEnabled = true;
    /**
     * Bindings registered by committed changes, in commit order; a binding counts once.
     */
    private final Set<InterceptorBinding> bindings = new LinkedHashSet<InterceptorBinding>();
    /**
     * Pending changes; begin, commit and reset clear them, all under the session's lock.
     */
    private final List<InterceptorBinding> added = new ArrayList<InterceptorBinding>();
    private final List<InterceptorBinding> removed = new ArrayList<InterceptorBinding>();

    protected InstrumentationBase(Logger logger, BciEngineContext context) {
        this(logger, context, false);
    }

    /**
     * @param autoDependencyResolve whether the interceptor classes of the bindings are bound when they are added
     */
    protected InstrumentationBase(Logger logger, BciEngineContext context, boolean autoDependencyResolve) {
        this.logger = logger;
        this.context = context;
        this.autoDependencyResolve = autoDependencyResolve;
    }

    /**
     * Drops uncommitted changes but keeps the registered bindings.
     */
    public synchronized void begin() {
        added.clear();
        removed.clear();
    }

    public void start() {
        begin();
    }

    public void startRegistration() {
        begin();
    }

    public void startUnregistration() {
        begin();
    }

    public void initialize() {
        begin();
    }

    public synchronized void addBinding(InterceptorBinding binding) {
        // With auto resolve, the interceptor class is bound under the binding's name right away,
        // before commit.
        if (autoDependencyResolve && binding.getInterceptorClass() != null) {
            InterceptorClassRegistryBoot.bindClass(binding.getName(), binding.getInterceptorClass());
        }
        added.add(binding);
    }

    public void add(InterceptorBinding binding) {
        addBinding(binding);
    }

    public void addRule(InterceptorBinding binding) {
        addBinding(binding);
    }

    public void bind(InterceptorBinding binding) {
        addBinding(binding);
    }

    public void addMatchRule(InterceptorBinding binding) {
        addBinding(binding);
    }

    public void addTransformer(MethodRuleTransformer transformer) {
        addBinding(transformer);
    }

    /**
     * Unlike addBinding, this never binds the interceptor class, even with auto resolve.
     */
    protected void applyBinding(InterceptorBinding binding) {
        synchronized (this) {
            added.add(binding);
        }
    }

    public synchronized void unregister(InterceptorBinding binding) {
        removed.add(binding);
    }

    /**
     * Registers the added bindings, removes the unregistered ones, and has the loaded classes instrumented anew.
     */
    public void commit() throws InstrumentationException {
        List<InterceptorBinding> toAdd;
        List<InterceptorBinding> toRemove;
        synchronized (this) {
            // Copies are taken and the lists cleared under the lock, so bindings added during the
            // registry work go to the next commit.
            toAdd = new ArrayList<InterceptorBinding>(added);
            toRemove = new ArrayList<InterceptorBinding>(removed);
            added.clear();
            removed.clear();
        }
        // An empty commit neither touches the registry nor retransforms.
        if (toAdd.isEmpty() && toRemove.isEmpty()) {
            return;
        }
        for (InterceptorBinding binding : toAdd) {
            // Every new binding is prepared before the registry changes, so a failing prepare
            // leaves the registry as it was.
            binding.prepare();
        }
        InterceptorRegistry registry = context.getInterceptorRegistry();
        // Removals go first, so a binding both unregistered and re-added in one session ends up
        // registered.
        registry.removeBindings(toRemove);
        for (InterceptorBinding binding : toAdd) {
            registry.addBinding(binding);
        }
        synchronized (this) {
            bindings.removeAll(toRemove);
            bindings.addAll(toAdd);
        }
        if (logger.isDebugEnabled()) {
            // For example, "2 + 1 - 5" means 2 added, 1 removed and 5 bindings now held.
            logger.debug(toAdd.size() + " + " + toRemove.size() + " - " + bindings.size());
        }
        // When this is off, loaded classes keep their current code.
        if (retransformEnabled) {
            context.applyTransforms();
        }
    }

    /**
     * @param retransformEnabled whether a commit has the loaded classes that the rules match instrumented again
     */
    public void setRetransformEnabled(boolean retransformEnabled) {
        this.retransformEnabled = retransformEnabled;
    }

    public void apply() throws InstrumentationException {
        commit();
    }

    public void end() throws InstrumentationException {
        commit();
    }

    public void applyBindings() throws InstrumentationException {
        commit();
    }

    /**
     * Starts the session over: drops the changes that are not committed, and has the next commit remove the bindings
     * that the session registered.
     */
    public synchronized void reset() {
        added.clear();
        removed.clear();
        // Queues every registered binding for removal; bindings stays as is until commit or
        // removeBindings.
        removed.addAll(bindings);
    }

    /**
     * Removes the session's bindings from the engine (the classes keep their code until they are instrumented again).
     */
    public void removeBindings() {
        List<InterceptorBinding> registered;
        synchronized (this) {
            // Copies and clears under the lock, then calls the registry outside it.
            registered = new ArrayList<InterceptorBinding>(bindings);
            bindings.clear();
        }
        context.getInterceptorRegistry().removeBindings(registered);
    }

    public void clear() {
        // The bindings leave the engine now but stay queued in removed until the next begin or
        // commit.
        reset();
        removeBindings();
    }

    /**
     * Removes the bindings of the session from the engine and drops its uncommitted changes.
     */
    public static void reset(InstrumentationBase session) {
        if (session != null) {
            session.clear();
        }
    }

    /**
     * @return the bindings that the session registered
     */
    public Set<InterceptorBinding> getBindings() {
        // The live set, not a copy.
        return bindings;
    }

    public Set<InterceptorBinding> getRules() {
        return bindings;
    }
}
