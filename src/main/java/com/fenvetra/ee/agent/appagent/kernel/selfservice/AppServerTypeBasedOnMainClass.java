package com.fenvetra.ee.agent.appagent.kernel.selfservice;

/**
 * Application servers, each known by the main class that starts it.
 */
public enum AppServerTypeBasedOnMainClass {

    // The servers' names and main classes are strings the code hides: none is known here.
    ;

    private final String name;
    private final String mainClass;

    AppServerTypeBasedOnMainClass(String name, String mainClass) {
        this.name = name;
        this.mainClass = mainClass;
    }

    public String getName() {
        return name;
    }

    /**
     * Matches the main class exactly. Gives null when no type matches, which is every call while
     * no types are listed.
     */
    public static AppServerTypeBasedOnMainClass fromMainClass(String className) {
        for (AppServerTypeBasedOnMainClass type : values()) {
            if (type.mainClass.equals(className)) {
                return type;
            }
        }
        return null;
    }
}
