package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

/**
 * The properties that identify an RMI exit call.
 */
public enum RMIExitCallConstants {
    /**
     * The only property: the backend's URL.
     */
    URL
}
