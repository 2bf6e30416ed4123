package com.fenvetra.ee.agent.appagent.services;

/**
 * The parameter type of the registry's access constructors.
 */
final class NameProviderAccess {
    private NameProviderAccess() {
    }
}
