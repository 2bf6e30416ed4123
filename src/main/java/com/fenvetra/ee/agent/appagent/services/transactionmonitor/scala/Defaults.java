package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

/**
 * Default argument values of the reflective calls that the Scala interceptors make.
 */
final class Defaults {
    /** The int argument that the correlation info is updated with; the first commit gives it no value. */
    static int DESCRIPTION;

    /**
     * Private: only the static default is used.
     */
    private Defaults() {
    }
}
