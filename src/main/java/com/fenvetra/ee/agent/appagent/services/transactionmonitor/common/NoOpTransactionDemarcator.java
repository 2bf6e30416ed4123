/*
 * Refuses every demarcation call: both begin methods return null, both end methods return false,
 * and configuration, engine and stop calls do nothing. The only state is two ids fixed at
 * construction, returned by the exit call getters, and a thread state that starts with monitoring
 * off.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionDemarcator;
import com.fenvetra.ee.util.spi.Scheduler;

/**
 * The transaction demarcator of the agent API while the agent monitor is off: it demarcates nothing, and keeps the
 * transaction ids that it was handed for the demarcator that takes over when the monitor is switched on again.
 */
public class NoOpTransactionDemarcator implements BaseTransactionDemarcator {
    private final ThreadState threadState = new ThreadState();
    private final int currentId;
    private final int nextId;

    public NoOpTransactionDemarcator(IConfigManager configManager, Scheduler scheduler, ConfigData configData) {
        // Passes no engine context and 0 for both ids, so both exit call getters of such an
        // instance return 0; the config data argument is not kept.
        this(configManager, scheduler, null, 0, 0);
    }

    public NoOpTransactionDemarcator(IConfigManager configManager, Scheduler scheduler,
                                     BciEngineContext bciEngineContext, int currentId, int nextId) {
        this.currentId = currentId;
        this.nextId = nextId;
        // ThreadState defaults to enabled, so it is switched off here before any caller reads it
        // through getThreadState.
        threadState.setEnabled(false);
    }

    public String beginContinuingTransactionAndAddCurrentThread(String transactionName, String propertiesKey) {
        return null;
    }

    public String beginOriginatingTransactionAndAddCurrentThread(String transactionName, String propertiesKey) {
        return null;
    }

    public boolean endContinuingTransactionAndRemoveCurrentThread() {
        return false;
    }

    public boolean endOriginatingTransactionAndRemoveCurrentThread() {
        return false;
    }

    public void onConfigDataUpdate(ConfigData2 configData) {
    }

    public void onConfigDataUpdate(ConfigData configData, IConfigManager configManager) {
    }

    public void onBciEngineContext(BciEngineContext bciEngineContext) {
    }

    public ThreadState getThreadState() {
        return threadState;
    }

    public int getExitCallCount() {
        // Returns currentId unchanged; nothing here counts calls, so the value never moves after
        // construction.
        return currentId;
    }

    public int getExitCallTotal() {
        return nextId;
    }

    public void stop() {
    }
}
