package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

/**
 * Guard flags of the RMI interceptors; they stay off.
 */
final class ConfigurationHolder {
    static boolean flag = false;

    /**
     * Private: the class holds only static state and is never instantiated.
     */
    private ConfigurationHolder() {
    }
}
