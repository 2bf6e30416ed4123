/*
 * Any notification from an observed Observable, whatever its event argument, clears every pool
 * held by ResolvedCallPool.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCallPool;

import java.util.Observable;
import java.util.Observer;

final class CacheResetObserver implements Observer
{
    public void update(Observable observable, Object event)
    {
        ResolvedCallPool.clearPools();
    }
}
