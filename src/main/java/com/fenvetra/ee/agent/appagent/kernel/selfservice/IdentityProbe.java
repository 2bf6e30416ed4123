package com.fenvetra.ee.agent.appagent.kernel.selfservice;

/**
 * Tells an application server by a system property that it sets, where its main class does not tell it.
 */
class IdentityProbe {

    /**
     * The system properties that tell an application server are names the code hides: none is read.
     */
    static final IdentityProbe[] probes = {};

    private final String property;
    private final AppServerTypeBasedOnMainClass type;

    IdentityProbe(String property, AppServerTypeBasedOnMainClass type) {
        this.property = property;
        this.type = type;
    }

    AppServerTypeBasedOnMainClass detect() {
        // Any value counts as present; only an unset property gives null. An empty probes array
        // detects nothing.
        return System.getProperty(property) != null ? type : null;
    }
}
