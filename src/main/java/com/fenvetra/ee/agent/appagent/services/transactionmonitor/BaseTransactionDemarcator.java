package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.appdynamics.apm.appagent.api.ITransactionDemarcator;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThreadState;

/**
 * The transaction demarcator that the transaction monitor service hands to the agent API: the working one while
 * the agent monitor is on, the no-op one while it is off. The service passes on its configuration to it, and the
 * ids of the transactions it demarcated to the next one when it switches.
 */
public interface BaseTransactionDemarcator extends ITransactionDemarcator {

    void onConfigDataUpdate(ConfigData2 configData);

    void onConfigDataUpdate(ConfigData configData, IConfigManager configManager);

    void onBciEngineContext(BciEngineContext bciEngineContext);

    ThreadState getThreadState();

    /**
     * The two counts of the agent API's transactions that the demarcator goes on from, and hands to the next one.
     */
    int getExitCallCount();

    int getExitCallTotal();

    /**
     * getCurrentId and getNextId return the two counts under other names.
     */
    default int getCurrentId() {
        return getExitCallCount();
    }

    default int getNextId() {
        return getExitCallTotal();
    }

    void stop();

    /**
     * The default methods only forward to the abstract ones, so an implementation needs to supply
     * those alone.
     */
    default void applyConfigData(ConfigData2 configData) {
        onConfigDataUpdate(configData);
    }

    default void configure(ConfigData configData, IConfigManager configManager) {
        onConfigDataUpdate(configData, configManager);
    }

    default void setBciEngineContext(BciEngineContext bciEngineContext) {
        onBciEngineContext(bciEngineContext);
    }

    default void shutdown() {
        stop();
    }
}
