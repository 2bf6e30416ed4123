package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.util.Observable;
import java.util.Observer;

final class CacheResetObserver implements Observer
{
    public void update(Observable observable, Object event)
    {
        SnapshotService.reset();
    }
}
