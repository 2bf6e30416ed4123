package com.appdynamics.apm.appagent.api;

/**
 * Begins and ends the transactions of the current thread.
 */
public interface ITransactionDemarcator {
    void beginContinuingTransactionAndAddCurrentThread(String correlationHeader, Object context);

    void endContinuingTransactionAndRemoveCurrentThread();

    void endOriginatingTransactionAndRemoveCurrentThread();
}
