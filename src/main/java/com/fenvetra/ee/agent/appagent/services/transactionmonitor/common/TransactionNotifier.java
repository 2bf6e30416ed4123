package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Observable;

/**
 * Tells its observers each business transaction that the controller registered, with its {@link TransactionInfo}.
 */
public class TransactionNotifier extends Observable {

    public void onTransactionRegistered(TransactionInfo transaction) {
        // Without setChanged, notifyObservers tells no observer.
        setChanged();
        notifyObservers(transaction);
    }
}
