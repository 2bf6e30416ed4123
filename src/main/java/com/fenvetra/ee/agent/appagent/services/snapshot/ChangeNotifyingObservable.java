package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.util.Observable;

/**
 * Every time a call to {@link #notifyObservers()} is made, it calls {@link #setChanged()}
 * first.
 *
 */
class ChangeNotifyingObservable extends Observable {

    @Override
    public void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }
}
