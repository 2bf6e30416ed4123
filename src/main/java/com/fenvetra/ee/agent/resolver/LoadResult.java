package com.fenvetra.ee.agent.resolver;

/**
 * What a loader found: the identity, or null.
 */
final class LoadResult {
    /**
     * Null when nothing was found.
     */
    final AgentIdentity value;

    LoadResult(AgentIdentity value) {
        this.value = value;
    }
}
