package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.AgentLogger;

/**
 * A resolver run as a step of the resolution: it is resolved once it has set its result.
 */
public abstract class ResolverBase implements OutcomeStep {
    protected final AgentLogger logger;
    private volatile Outcome result;

    protected ResolverBase(AgentLogger logger) {
        this.logger = logger;
    }

    public abstract String getName();

    public abstract void stop();

    public abstract void init();

    protected void setResult(AgentIdentity identity) {
        // A null identity clears the result, so the resolver counts as unresolved again.
        this.result = identity == null ? null : new Outcome(identity);
    }

    public Outcome getOutcome() {
        return result;
    }

    public boolean isResolved() {
        return result != null;
    }

    /**
     * Resolvers run synchronously unless a subclass overrides this.
     */
    public boolean isAsync() {
        return false;
    }
}
