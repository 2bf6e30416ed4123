/*
 * Immutable wrapper around one AgentIdentity, which may be null; toString then prints "null".
 */
package com.fenvetra.ee.agent.resolver;

/**
 * What a resolution found: the agent's identity.
 */
public final class Outcome {
    private final AgentIdentity identity;

    public Outcome(AgentIdentity identity) {
        this.identity = identity;
    }

    public AgentIdentity getIdentity() {
        return identity;
    }

    @Override
    public String toString() {
        return String.valueOf(identity);
    }
}
