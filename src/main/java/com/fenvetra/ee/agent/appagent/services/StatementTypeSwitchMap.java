package com.fenvetra.ee.agent.appagent.services;

/**
 * The context source of the registry when no provider gives one: it gathers nothing, and stays valid while it is
 * enabled.
 */
class StatementTypeSwitchMap extends ContextSource {

    StatementTypeSwitchMap(NameProviderAccess access) {
    }

    public boolean isActive() {
        return isEnabled();
    }

    /**
     * Gathers nothing, so a state change needs no action.
     */
    public void onStateChanged() {
    }
}
