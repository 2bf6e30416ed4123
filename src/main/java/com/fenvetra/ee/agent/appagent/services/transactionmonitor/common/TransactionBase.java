package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.util.List;

/**
 * The base of a thread's transaction and request contexts: the recorder of the exit calls and deferred entries of
 * the thread that runs them, which both kinds of context hand their thread and exit call state to.
 */
public abstract class TransactionBase
{
    /**
     * This context owns the recorder and never replaces it. Every accessor below forwards to it.
     */
    protected final ExitCallRecorder baseContext;

    protected TransactionBase()
    {
        // The no-argument form binds the recorder to the thread that constructs the context.
        this(Thread.currentThread());
    }

    protected TransactionBase(Thread thread)
    {
        this.baseContext = new ExitCallRecorder(thread);
    }

    public Thread getThread()
    {
        return this.baseContext.getThread();
    }

    public void setThread(Thread thread)
    {
        // The recorder holds both the thread and the switch count that getThreadSwitchCount reads.
        this.baseContext.setThread(thread);
    }

    public int getThreadSwitchCount()
    {
        return this.baseContext.getThreadSwitchCount();
    }

    public List<SnapshotExitCall> getExitCalls()
    {
        return this.baseContext.getExitCalls();
    }

    public void setDeferredActions(List<DeferredEntry> deferredActions)
    {
        this.baseContext.setDeferredActions(deferredActions);
    }

    public List<DeferredEntry> getDeferredActions()
    {
        return this.baseContext.getDeferredActions();
    }

    public void addAllMatchPoints(List<DeferredEntry> matchPoints)
    {
        this.baseContext.addAllMatchPoints(matchPoints);
    }

    public List<DeferredEntry> getMatchPoints()
    {
        return this.baseContext.getMatchPoints();
    }
}
