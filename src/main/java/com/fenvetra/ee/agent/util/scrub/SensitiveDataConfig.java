package com.fenvetra.ee.agent.util.scrub;

/**
 * The kinds of process data that scrub rules apply to.
 */
public final class SensitiveDataConfig {
    /**
     * A rule applies only to data of its own type.
     */
    public enum Type {
        SYSTEM_PROPERTIES,
        ENVIRONMENT_VARIABLES
    }

    private SensitiveDataConfig() {
    }
}
