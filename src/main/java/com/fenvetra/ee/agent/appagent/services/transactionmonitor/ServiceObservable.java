package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Observable;

/**
 * Tells the observers of the transaction monitor service of each configuration that it applied.
 */
public class ServiceObservable extends Observable {

    /**
     * setChanged is protected, and without it notifyObservers tells no observer.
     */
    public void markChanged() {
        setChanged();
    }
}
