package com.appdynamics.apm.appagent.api;

/**
 * Begins and ends the transactions of the current thread.
 */
public interface ITransactionDemarcator {
    String beginContinuingTransactionAndAddCurrentThread(String transactionName, String propertiesKey);

    boolean endContinuingTransactionAndRemoveCurrentThread();

    String beginOriginatingTransactionAndAddCurrentThread(String transactionName, String propertiesKey);

    boolean endOriginatingTransactionAndRemoveCurrentThread();
}
