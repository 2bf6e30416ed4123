package com.fenvetra.ee.agent.appagent.services;

/**
 * The parameter type of this package's access constructors.
 */
final class NameProviderAccess {
    /**
     * Private constructor: no instance can be made outside this class.
     */
    private NameProviderAccess() {
    }
}
