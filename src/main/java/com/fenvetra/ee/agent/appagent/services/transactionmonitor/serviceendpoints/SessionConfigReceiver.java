package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

/**
 * What a transaction monitor plug-in is handed to receive the session's configuration.
 */
public interface SessionConfigReceiver {
}
