/*
 * Keeps the business transaction type and entry point type it was built with, and stores the match
 * point config it is handed in the inherited holder. The config element name and config provider
 * come from hooks a subclass fills in. Discovery is set up by building an EntryPointDetector on
 * the node's monitor; whichever of initialize, configure or doStart runs first builds it. stop
 * drops the detector and clears the started flag, so a later start builds a new one.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.config.ConfigProvider;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.AgentServiceData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EntryPointDetector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfigProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

/**
 * The entry point handler of a language whose agent reports its own transactions to the proxy: its match rules
 * come from the configuration under the definition's name, and its transactions are found or created by name.
 * A subclass names the definition under one of the name methods and gives the parser of its match rules under
 * one of the provider methods.
 */
public abstract class TransactionDefinitionBase extends AbstractTransactionMonitorService
        implements EntryPointHandler {

    private final BusinessTransactionType businessTransactionType;
    private final TransactionEntryPointType entryPointType;
    private final MonitorConfigProvider monitorConfigProvider = new TransactionConfigImpl();
    private ConfigProvider configProvider;

    protected TransactionDefinitionBase(BusinessTransactionType businessTransactionType,
                                        TransactionEntryPointType entryPointType) {
        this.businessTransactionType = businessTransactionType;
        this.entryPointType = entryPointType;
    }

    public BusinessTransactionType getBusinessTransactionType() {
        return businessTransactionType;
    }

    public TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }

    /**
     * Each of the four name methods forwards to the next, and the last returns to this one, so the
     * name comes from whichever of them a subclass overrides; getConfigElementName reads it
     * through here.
     */
    protected String getTransactionName() {
        return getTypeName();
    }

    protected String getTypeName() {
        return getDefinitionName();
    }

    protected String getDefinitionName() {
        return getAgentName();
    }

    protected String getAgentName() {
        return getTransactionName();
    }

    /**
     * These two form the same kind of ring as the name methods: each forwards to the other, so the
     * provider comes from whichever one the subclass overrides.
     */
    protected ConfigProvider createConfigProvider() {
        return createHandler();
    }

    protected ConfigProvider createHandler() {
        return createConfigProvider();
    }

    @Override
    protected String getConfigElementName() {
        return getTransactionName();
    }

    /**
     * Synchronized so that threads asking at the same time build the provider once; the first call
     * builds it and later calls return the cached one, and a null result from the factory is tried
     * again on the next call.
     */
    @Override
    protected synchronized ConfigProvider getConfigProvider() {
        if (configProvider == null) {
            configProvider = createConfigProvider();
        }
        return configProvider;
    }

    @Override
    public MonitorConfigProvider getMonitorConfigProvider() {
        return monitorConfigProvider;
    }

    @Override
    public void onMatchPointConfig(TransactionMatchPointConfig matchPointConfig) {
        configHolder.set(matchPointConfig);
    }

    @Override
    protected void initializeDiscovery() {
        // Built on the node-wide monitor with this handler's two types; it replaces any detector
        // already held.
        detectorHolder.set(new EntryPointDetector(TransactionMonitorService.getMonitor(), businessTransactionType,
                entryPointType));
    }

    @Override
    public void initialize(AgentServiceData serviceData, IConfigManager configManager) {
        configure(serviceData, configManager);
    }

    /**
     * Builds the detector only when none is held, so repeated initialize or configure calls keep
     * the one already there.
     */
    public void configure(ConfigData configData, IConfigManager configManager) {
        if (detectorHolder.get() == null) {
            initializeDiscovery();
        }
    }

    @Override
    protected void doStart(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        if (detectorHolder.get() == null) {
            initializeDiscovery();
        }
    }

    @Override
    public void stop() {
        // Clearing the detector lets configure or doStart build a fresh one on the next start.
        detectorHolder.set(null);
        started = false;
    }
}
