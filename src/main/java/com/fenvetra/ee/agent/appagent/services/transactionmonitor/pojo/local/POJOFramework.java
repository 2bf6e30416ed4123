package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.local;

/**
 * Which of the agent's own POJO framework definitions are switched on: all of them, none, or the frameworks that
 * a value names.
 */
public enum POJOFramework {
    ALL(""),
    NONE("");

    public static boolean controlFlag = false;
    private final String value;

    POJOFramework(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static POJOFramework getEnumValue(String name) {
        for (POJOFramework framework : values()) {
            // Case-insensitive after trimming: " all " gives ALL. An unknown name gives null, and
            // a null name throws NullPointerException.
            if (framework.name().equalsIgnoreCase(name.trim())) {
                return framework;
            }
        }
        return null;
    }
}
